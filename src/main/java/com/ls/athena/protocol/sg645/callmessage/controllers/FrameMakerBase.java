/*
 * Abstract base for frame builders. makeFrame builds a frame from an afn and a parameter map, and
 * makeQueryFrame builds one from a command string and a terminal id.
 */
package com.ls.athena.protocol.sg645.callmessage.controllers;

import com.ls.athena.protocol.sg645.callmessage.controllers.comm.IFrame;

import java.io.Serializable;
import java.util.Map;

/**
 * @description:报文组装基类
 */
public abstract class FrameMakerBase implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract IFrame makeFrame(int afn, Map<String, Object> paraMap);

	public abstract IFrame makeQueryFrame(String command, String terminalComId);
}
