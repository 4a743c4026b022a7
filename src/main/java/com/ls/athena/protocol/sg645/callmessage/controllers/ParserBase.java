/*
 * Base for frame parsers. Each parse call swaps in a fresh resultMap, runs the subclass's
 * parseFrame, and returns that map. parseFrame reports its values through addData, and its own
 * return value is ignored. addData needs a parse call in progress, because resultMap is null until
 * the first one.
 */
package com.ls.athena.protocol.sg645.callmessage.controllers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @description:报文解析基类，解析结果经addData收集
 */
public abstract class ParserBase implements Serializable {
	private static final long serialVersionUID = 1L;

	private Map resultMap;

	protected abstract Map<String, String> parseFrame(byte[] receBytes);

	protected abstract Map<String, String> parseFrame(byte[] receBytes, Map paraMap);

	protected void addData(String key, Object value) {
		resultMap.put(key, value);
	}

	public Map parse(byte[] receBytes) {
		resultMap = new HashMap();
		parseFrame(receBytes);
		return resultMap;
	}

	public Map parse(byte[] receBytes, Map paraMap) {
		resultMap = new HashMap();
		parseFrame(receBytes, paraMap);
		return resultMap;
	}
}
