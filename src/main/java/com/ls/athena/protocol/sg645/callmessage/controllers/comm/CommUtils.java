package com.ls.athena.protocol.sg645.callmessage.controllers.comm;

/**
 * @description:十六进制字符串与字节数组互转，LH为低字节在前
 */
public class CommUtils {
	/**
	 * "0102" gives 01 02.
	 */
	public static byte[] hex2Binary(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return b;
	}

	/**
	 * The bytes of hex2Binary in reverse order, low byte first: "000000038875" gives 75 88 03 00
	 * 00 00.
	 */
	public static byte[] hex2BinaryLH(String hex) {
		byte[] b = hex2Binary(hex);
		byte[] r = new byte[b.length];
		for (int i = 0; i < b.length; i++) {
			r[i] = b[b.length - 1 - i];
		}
		return r;
	}

	/**
	 * Upper-case hex of len bytes from start, in order.
	 */
	public static String byteToHexString(byte[] b, int start, int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = start; i < start + len; i++) {
			sb.append(String.format("%02X", b[i] & 0xFF));
		}
		return sb.toString();
	}

	/**
	 * Upper-case hex of len bytes from start, last byte first: the inverse of hex2BinaryLH.
	 */
	public static String byteToHexStringLH(byte[] b, int start, int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = start + len - 1; i >= start; i--) {
			sb.append(String.format("%02X", b[i] & 0xFF));
		}
		return sb.toString();
	}

	public static String byteToHexStringLH(byte[] b) {
		return byteToHexStringLH(b, 0, b.length);
	}
}
