/*
 * Stand-in for the platform utility library's StringUtils, which can't be had here: only
 * decodeHex, handed on to commons-codec.
 */
package com.ls.pf.base.utils.tools;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * @description:十六进制字符串解码（替身）
 */
public class StringUtils {
	public static byte[] decodeHex(String str) {
		try {
			return Hex.decodeHex(str);
		} catch (DecoderException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
