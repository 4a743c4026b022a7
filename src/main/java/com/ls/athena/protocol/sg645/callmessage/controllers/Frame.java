/*
 * Holds the bytes of one frame behind IFrame; setBytes keeps the array it is given without copying
 * it.
 */
package com.ls.athena.protocol.sg645.callmessage.controllers;

import com.ls.athena.protocol.sg645.callmessage.controllers.comm.IFrame;

/**
 * @description:645报文帧
 */
public class Frame implements IFrame {
	private byte[] bytes;

	@Override
	public byte[] getBytes() {
		return bytes;
	}

	@Override
	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}
}
