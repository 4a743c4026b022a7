package com.ls.athena.protocol.sg645.callmessage.controllers.comm;

/**
 * @description:通讯常量
 */
public class CommConst {
	/**
	 * Scratch buffer size of the frame builders: a 645 frame is 12 bytes plus at most 255 data
	 * bytes.
	 */
	public static final int FRAME_MAX_LEN = 512;
}
