package com.ls.athena.protocol.sg645.callmessage.controllers;

import com.ls.athena.protocol.sg645.callmessage.controllers.comm.CommUtils;

import java.util.Map;

/**
 * @description:处理645应答数据域（已减0x33）
 */
public class Parser645Util {
	/**
	 * A 0x91 reply whose DI ConfigMap.eventMap lists is an event record, decoded into
	 * item1..itemN; any other reply puts its data field, high byte first, under "DATA200100".
	 */
	public static void process645Data(int ctrlCode, String DI, byte[] dataBytes, Map dataMap) {
		if (ctrlCode == 0x91 && DI != null && ConfigMap.eventMap.get(DI) != null) {
			MpedAllEventProcess.getInstance().Mpedeventpro(DI, dataBytes, dataMap);
		} else {
			dataMap.put("DATA200100", CommUtils.byteToHexStringLH(dataBytes));
		}
	}
}
