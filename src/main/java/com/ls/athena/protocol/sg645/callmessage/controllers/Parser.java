/*
 * Decodes a 645-protocol meter reply. Each parseFrame overload skips any bytes before the first
 * 0x68, reads the six-byte address, the control code at index 8 and the length at index 9, and
 * strips the 0x33 offset from the data field. It then hands the control code, data identifier and
 * data to Parser645Util.process645Data. Results are stored through addData, and every path returns
 * null. The fields keep the address, control code and identifier of the latest parse for the
 * getters, so overlapping parses on one instance overwrite each other.
 */
package com.ls.athena.protocol.sg645.callmessage.controllers;

import com.ls.athena.protocol.sg645.callmessage.controllers.comm.CommUtils;
import com.ls.pf.base.utils.tools.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @description:解析响应到的报文内容
 */
public class Parser extends ParserBase {

	private static final long serialVersionUID = -2482693526325596786L;
	private byte[] receBytes;
	private int ctrlCode;
	private String meterComId;
	private String dataItem;

	private int L;

	private int pos;

	public int getCtrlCode() {
		return ctrlCode;
	}

	public void setCtrlCode(int ctrlCode) {
		this.ctrlCode = ctrlCode;
	}

	@Override
	protected Map<String, String> parseFrame(byte[] _receBytes) {
		// Counts the bytes before the first 0x68; if none is present, count equals the length, the
		// copy is empty and the length check returns null.
		int count = 0;
		for (byte b : _receBytes) {
			if (b == 0x68) {
				break;
			}
			count++;
		}
		byte[] res = new byte[_receBytes.length - count];

		System.arraycopy(_receBytes, count, res, 0, res.length);
		_receBytes = res;

		receBytes = _receBytes;
		if (receBytes.length < 10) {
			return null;
		}
		// Address bytes 1 to 6 become the hex string that keys the stored results in "_address_"
		// form.
		meterComId = CommUtils.byteToHexStringLH(receBytes, 1, 6);
		ctrlCode = receBytes[8] & 0xFF;
		L = receBytes[9] & 0xFF;
		// A frame whose declared data length runs past the received bytes is dropped; for example,
		// L = 8 needs at least 18 bytes.
		if (10 + L > receBytes.length) {
			return null;
		}

		pos = 10;
		// data items
		int commandCodeLen = 0;
		Map _10F1Map = new HashMap();
		String DI = "";
		// The control code sets the identifier size: 2 bytes for 0x81; 4 for 0x91, 0x83 and 0xB1;
		// none for the other listed codes and for any unlisted code, which then leave DI null.
		if (ctrlCode == 0x81) {
			commandCodeLen = 2;
		} else if (ctrlCode == 0x91) {
			commandCodeLen = 4;
		} else if (ctrlCode == 0x9C) {
			commandCodeLen = 0;
		} else if (ctrlCode == 0xDC) {
			commandCodeLen = 0;
		} else if (ctrlCode == 0xC3) {
			commandCodeLen = 0;
		} else if (ctrlCode == 0x83) {
			commandCodeLen = 4;
		} else if (ctrlCode == 0xD1) {
			commandCodeLen = 0;
		} else if (ctrlCode == 0xD4) {
			commandCodeLen = 0;
			if (pos >= receBytes.length) {
				return null;
			}
			String err = CommUtils.byteToHexStringLH(receBytes, pos, 1);
			// The byte is read as hex and the 0x33 offset is removed: 0x35 gives 2, 0x3B gives 8.
			int er = Integer.parseInt(err, 16);
			er = er - 0x33;
			_10F1Map.put("ERROR", er + "");
		} else if (ctrlCode == 0xB1) {
			commandCodeLen = 4;
			// From here on 0xB1 is handled as 0x91, so process645Data and getCtrlCode both see
			// 0x91.
			ctrlCode = 0x91;
		} else if (ctrlCode == 0x94) {
			// A write reply returns before the shared decoding: an empty data field records
			// success, and otherwise its first byte minus 0x33 is stored as ERROR.
			HashMap map = new HashMap();
			if (L == 0x00) {
				map.put("writeOk", "sucess");
				addData("_" + meterComId + "_", map);

			} else {
				String err = CommUtils.byteToHexStringLH(receBytes, pos, 1);
				int er = Integer.parseInt(err, 16);

				er = er - 0x33;
				map.put("ERROR", er + "");
				addData("_" + meterComId + "_", map);
			}
			return null;
		}
		// A length shorter than the identifier leaves too few bytes to read, so the frame is
		// dropped.
		if (L < commandCodeLen) {
			return null;
		}
		if (commandCodeLen != 0) {
			byte[] commandBytes = new byte[commandCodeLen];
			for (int i = 0; i < commandBytes.length; i++) {
				// Each byte has 0x33 removed; for example, 0x33 becomes 0x00 and 0x37 becomes
				// 0x04.
				commandBytes[i] = (byte) (receBytes[pos + i] - 0x33);
			}

			DI = CommUtils.byteToHexStringLH(commandBytes);
		} else {
			DI = null;
		}
		dataItem = DI;

		// data items data begin
		pos += commandCodeLen;

		// data
		byte[] dataBytes = new byte[L - commandCodeLen];
		for (int i = 0; i < dataBytes.length; i++) {
			dataBytes[i] = (byte) (receBytes[pos + i] - 0x33);
		}
		// For 0xD4, the ERROR entry is already in the map passed here.
		Parser645Util.process645Data(ctrlCode, DI, dataBytes, _10F1Map);

		addData("_" + meterComId + "_", _10F1Map);
		return null;
	}

	@Override
	protected Map<String, String> parseFrame(byte[] _receBytes, Map paraMap) {
		int count = 0;
		for (byte b : _receBytes) {
			if (b == 0x68) {
				break;
			}
			count++;
		}
		byte[] res = new byte[_receBytes.length - count];
		System.arraycopy(_receBytes, count, res, 0, res.length);
		_receBytes = res;

		receBytes = _receBytes;
		if (receBytes.length < 10) {
			return null;
		}
		meterComId = CommUtils.byteToHexStringLH(receBytes, 1, 6);
		ctrlCode = receBytes[8] & 0xFF;
		L = receBytes[9] & 0xFF;
		if (10 + L > receBytes.length) {
			return null;
		}

		pos = 10;

		// data items
		int commandCodeLen = 0;
		Map _10F1Map = new HashMap();
		String DI = "";
		// Only 0x81 and 0x91 are recognised here; 0xB1 is not remapped, and other codes give an
		// empty identifier array rather than a null DI.
		if (ctrlCode == 0x81) {
			commandCodeLen = 2;
		} else if (ctrlCode == 0x91) {
			commandCodeLen = 4;
		}
		if (L < commandCodeLen) {
			return null;
		}

		byte[] commandBytes = new byte[commandCodeLen];
		for (int i = 0; i < commandBytes.length; i++) {
			commandBytes[i] = (byte) (receBytes[pos + i] - 0x33);
		}
		DI = CommUtils.byteToHexStringLH(commandBytes);

		// data items data begin
		pos += commandCodeLen;

		// data
		byte[] dataBytes = new byte[L - commandCodeLen];
		for (int i = 0; i < dataBytes.length; i++) {
			dataBytes[i] = (byte) (receBytes[pos + i] - 0x33);
		}

		Parser645Util.process645Data(ctrlCode, DI, dataBytes, _10F1Map);
		// Only the DATA200100 entry of the decoded map is kept, stored under that key rather than
		// under the address.
		addData("DATA200100", _10F1Map.get("DATA200100"));
		return null;
	}

	public String getMeterComId() {
		return meterComId;
	}

	public String getDataItem() {
		return dataItem;
	}

	// 接收返回报文内容
	public static void main(String[] args) {
		// With an empty reply string, encodeStrHex returns null, and that null is what parse
		// receives.
		String receStr = "";// 返回的报文

		byte[] receBytes = encodeStrHex(receStr);
		Parser parser = new Parser();
		try {
			Map map = parser.parse(receBytes);

			for (Iterator it = map.keySet().iterator(); it.hasNext();) {
				System.out.println("MAP===" + map.get(it.next()).toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static byte[] encodeStrHex(String str) {
		// Hex needs two digits per byte, so null, empty or odd-length input yields null.
		if ((str == null) || (str.length() % 2 != 0) || (str.equals(""))) {
			return null;
		}
		byte[] byteArr = StringUtils.decodeHex(str);
		return byteArr;
	}

}
