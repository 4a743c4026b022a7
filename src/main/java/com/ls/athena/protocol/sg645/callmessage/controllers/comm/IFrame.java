/*
 * Lets builders hand back the bytes of a frame to send.
 */
package com.ls.athena.protocol.sg645.callmessage.controllers.comm;

/**
 * @description:报文帧，持有要发送的字节
 */
public interface IFrame {
	byte[] getBytes();

	void setBytes(byte[] bytes);
}
