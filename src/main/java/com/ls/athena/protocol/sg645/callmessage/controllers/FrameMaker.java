/*
 * Builds outgoing 645-protocol request frames for a meter from a parameter map, choosing a builder
 * by the request code passed to makeFrame. Each builder clears the shared bytes buffer, resets the
 * pos cursor and writes the 0x68, address, 0x68 header. It then writes a control code and a
 * placeholder length byte, appends the data field with 0x33 added to every byte, and patches the
 * length. Finally completeFrame appends the checksum and the 0x16 end byte. All builders write
 * into the same buffer and cursor, so calls on one instance must not overlap; the finished prefix
 * is copied into a new Frame, so returned bytes do not change with later builds.
 */
package com.ls.athena.protocol.sg645.callmessage.controllers;

import com.ls.athena.protocol.sg645.callmessage.controllers.comm.CommConst;
import com.ls.athena.protocol.sg645.callmessage.controllers.comm.CommUtils;
import com.ls.athena.protocol.sg645.callmessage.controllers.comm.IFrame;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * @description:拼装报文内容
 */
public class FrameMaker extends FrameMakerBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Write cursor into bytes: it holds the index of the next free byte, and after a build it
	 * equals the length of the frame copied out.
	 */
	private int pos = 0;

	/**
	 * Scratch buffer of CommConst.FRAME_MAX_LEN bytes reused by every build; writing past its end
	 * throws ArrayIndexOutOfBoundsException, which makeFrame catches and turns into a null result.
	 */
	private byte[] bytes = new byte[CommConst.FRAME_MAX_LEN];

	/**
	 * @param afn
	 *            请求命令码
	 * @return 根据请求代码调用制报文内容
	 */
	@Override
	public IFrame makeFrame(int afn, Map<String, Object> paraMap) {
		// Any exception thrown while building, including the unsupported-afn one, is caught here,
		// printed and leaves frame null, so callers get null rather than an exception.
		IFrame frame = null;
		try {
			// Several request codes share one builder: 0x01 to 0x03 produce the same
			// authentication frame, and 0x04 and 0x11 both produce a read frame whose control code
			// comes from the DI length, not from afn.
			switch (afn) {
			case 0x01:
			case 0x02:
			case 0x03:
				frame = makeSecurityAuthenticationFrame(paraMap);
				break;
			case 0x04:
			case 0x11:
				frame = makeReadFrame(paraMap);
				break;
			case 0x14:
			case 0x1D:
				// Write requests are built by the static FrameMaker645Util from paraMap alone, so
				// this instance's private buffer and cursor are not touched.
				frame = FrameMaker645Util.makeWriteFrame(paraMap);
				break;
			case 0x16:
			case 0x19:
				frame = FrameMaker645Util.makeWriteFrame(paraMap);
				break;
			case 0x1C:
				frame = makeTrippingOperationFrame(paraMap);
				break;
			case 0x1F:
				frame = makeReadCommServer(paraMap);// 读通信模块数据
				break;
			default:
				throw new RuntimeException("unsupport afn:" + afn);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return frame;
	}

	/**
	 * @param paraMap
	 * @return 组装安全认证报文信息
	 */
	public IFrame makeSecurityAuthenticationFrame(Map<String, Object> paraMap) {
		String meterComId = paraMap.get("METERCOMID").toString();// 表计通讯地址
		String DI = paraMap.get("DI").toString();
		String operator = null;
		// A missing or empty OPERATOR becomes the eight-digit zero operator code, so the 4-byte
		// operator field is still written.
		if (paraMap.get("OPERATOR") == null || paraMap.get("OPERATOR").equals("")) {
			operator = "00000000";
		} else {
			operator = paraMap.get("OPERATOR").toString();
		}
		// These three entries must be present byte arrays: a null fails at .length below, and
		// makeFrame then returns a null frame.
		byte[] cipherText = (byte[]) paraMap.get("CIPHERTEXT");
		byte[] randomNum = (byte[]) paraMap.get("RANDOMNUM");
		byte[] disperse = (byte[]) paraMap.get("DISPERSE");
		Arrays.fill(bytes, (byte) 0);// 每使用一次，就清一次
		pos = 0;
		initFrameHeader(3, meterComId);
		// Only eight-character identifiers are accepted, and they get control code 0x03; any other
		// length aborts the build.
		if (DI.length() == 8) {
			bytes[pos++] = 0x03;
		} else {
			throw new RuntimeException("Unsupported DI:" + DI);
		}
		// The length slot is reserved now and filled once the data size is known; for example, a
		// 4-byte DI, a 4-byte operator and three 4-byte arrays give L = 20.
		int lenPos = pos++;
		int L = 0;

		byte[] dataId = CommUtils.hex2BinaryLH(DI);
		addFrameData(dataId, dataId.length);

		byte[] operatorId = CommUtils.hex2BinaryLH(operator);
		addFrameData(operatorId, operatorId.length);

		addFrameData(cipherText, cipherText.length);
		addFrameData(randomNum, randomNum.length);
		addFrameData(disperse, disperse.length);
		L = dataId.length + operatorId.length + cipherText.length + randomNum.length + disperse.length;
		// The length byte holds 0 to 255; the cast keeps only the low 8 bits of L.
		bytes[lenPos] = (byte) L;
		// The length must be patched before completeFrame, because the checksum sums every byte
		// written so far, including this one.
		completeFrame();

		IFrame frame = new Frame();
		byte[] sendBytes = new byte[pos];
		// Only the first pos bytes are copied, leaving out the zeroed tail of the buffer.
		for (int i = 0; i < pos; i++) {
			sendBytes[i] = bytes[i];
		}
		frame.setBytes(sendBytes);

		return frame;
	}

	/**
	 * @param paraMap
	 * @return 组装报文信息
	 */
	public IFrame makeTrippingOperationFrame(Map<String, Object> paraMap) {
		String meterComId = paraMap.get("METERCOMID").toString();
		Arrays.fill(bytes, (byte) 0);// 每使用一次，就清一次
		pos = 0;

		initFrameHeader(0x1C, meterComId);

		bytes[pos++] = 0x1C;
		int lenPos = pos++;
		int L = 0;

		String operator = null;
		if (paraMap.get("OPERATOR") == null || paraMap.get("OPERATOR").equals("")) {
			operator = "00000000";
		} else {
			operator = paraMap.get("OPERATOR").toString();
		}
		byte[] classification = new byte[4];
		classification[0] = (byte) 0x98;

		// CLASSIFICATION is unboxed in the comparison, so it must be present as an Integer; a
		// missing entry throws, and makeFrame returns null.
		Integer cla = (Integer) paraMap.get("CLASSIFICATION");

		// 0x98 selects the ciphertext form: classification bytes 98 00 00 00, the operator, then
		// the CIPHERTEXT bytes. Any other value builds the plain form with classification 02 00 00
		// 00.
		if (cla == 0x98) {
			classification = new byte[4];
			classification[0] = (byte) 0x98;
			addFrameData(classification, classification.length);

			byte[] operatorId = CommUtils.hex2BinaryLH(operator);
			addFrameData(operatorId, operatorId.length);

			byte[] cipherText = (byte[]) paraMap.get("CIPHERTEXT");
			addFrameData(cipherText, cipherText.length);
			L = classification.length + operatorId.length + cipherText.length;
		} else {
			classification = new byte[4];
			classification[0] = 0x02;
			addFrameData(classification, classification.length);

			byte[] operatorId = CommUtils.hex2BinaryLH(operator);
			addFrameData(operatorId, operatorId.length);

			// CONTROLCOMMAND is parsed as hex and written as one byte plus 0x33, followed by 0x33,
			// an encoded zero byte; for example, "1A" gives 0x4D then 0x33.
			int controlCommand = Integer.parseInt((String) paraMap.get("CONTROLCOMMAND"), 16);
			bytes[pos++] = (byte) (controlCommand + 0x33);
			bytes[pos++] = 0x33;

			String dateTimeStr = String.valueOf(paraMap.get("DATETIME"));
			dateTimeStr = manageDateTime(dateTimeStr);
			byte[] dateTime = CommUtils.hex2BinaryLH(dateTimeStr);
			addFrameData(dateTime, dateTime.length);
			// The 2 counts the command byte and its zero byte, which were written directly rather
			// than through addFrameData.
			L = classification.length + operatorId.length + 2 + dateTime.length;
		}

		bytes[lenPos] = (byte) L;
		completeFrame();

		IFrame frame = new Frame();

		byte[] sendBytes = new byte[pos];
		for (int i = 0; i < pos; i++) {
			sendBytes[i] = bytes[i];
		}
		frame.setBytes(sendBytes);

		return frame;
	}

	/**
	 * Strips colon, dash and space separators and drops the first two digits when 14 remain. It
	 * then reverses the order of two-digit pairs: "12:34:56" becomes "123456" and then "563412".
	 * With an odd length, count rounds down and the last character is not copied.
	 */
	private static String manageDateTime(String dateTime) {
		String resDateTime = "";
		dateTime = dateTime.replace(":", "").replace("-", "").replace(" ", "");
		if (dateTime.length() == 14) {
			dateTime = dateTime.substring(2);
		}
		int count = dateTime.length() / 2;
		for (int i = 0; i < count; i++) {
			resDateTime += dateTime.substring((count - i - 1) * 2, (count - i) * 2);
		}
		return resDateTime;
	}

	/**
	 * @param paraMap
	 * @return 读取数据并组成完成数据包
	 */
	private IFrame makeReadFrame(Map<String, Object> paraMap) {

		String meterComId = paraMap.get("METERCOMID").toString();
		String DI = paraMap.get("DI").toString();

		Arrays.fill(bytes, (byte) 0);
		pos = 0;

		initFrameHeader(0x11, meterComId);
		// A four-character DI gets control code 0x01 and an eight-character one gets 0x11, whether
		// makeFrame was called with 0x04 or 0x11.
		if (DI.length() == 4) {
			bytes[pos++] = 0x01;
		} else if (DI.length() == 8) {
			bytes[pos++] = 0x11;
		} else {
			throw new RuntimeException("Unsupported DI:" + DI);
		}

		int lenPos = pos++;
		int L = 0;

		byte[] data = CommUtils.hex2BinaryLH(DI);
		addFrameData(data, data.length);
		L = data.length;
		// For this DI, loadCurveTime is read with separators at indexes 4, 7, 10 and 13, as in a
		// yyyy-MM-dd HH:mm string, giving yyMMddHHmm. Then "01" is appended, and each resulting
		// byte gets the 0x33 offset and is counted into L.
		if (DI.equals("06000001")) {
			String time = paraMap.get("loadCurveTime").toString();
			time = time.substring(2, 4) + time.substring(5, 7) + time.substring(8, 10) + time.substring(11, 13)
					+ time.substring(14);
			time += "01";
			byte[] dataBytes = CommUtils.hex2BinaryLH(time);
			for (int i = 0; i < dataBytes.length; i++) {
				bytes[pos++] = (byte) (dataBytes[i] + 0x33);
				L++;
			}
		}

		// This DI carries one extra byte, 0x01, sent as 0x34 after the offset.
		if (DI.equals("06000002")) {
			byte[] dataBytes = CommUtils.hex2BinaryLH("01");
			for (int i = 0; i < dataBytes.length; i++) {
				bytes[pos++] = (byte) (dataBytes[i] + 0x33);
				L++;
			}
		}
		bytes[lenPos] = (byte) L;
		completeFrame();

		IFrame frame = new Frame();

		byte[] sendBytes = new byte[pos];
		for (int i = 0; i < pos; i++) {
			sendBytes[i] = bytes[i];
		}
		frame.setBytes(sendBytes);

		return frame;
	}

	// 读通讯模块
	private IFrame makeReadCommServer(Map<String, Object> paraMap) {
		String meterComId = paraMap.get("METERCOMID").toString();
		String DI = paraMap.get("DI").toString();

		Arrays.fill(bytes, (byte) 0);
		pos = 0;
		String beginNoStr = "";
		String endNoStr = "";
		initFrameHeader(0x1F, meterComId);
		bytes[pos++] = 0x1F;

		int lenPos = pos++;
		int L = 0;

		byte[] data = CommUtils.hex2BinaryLH(DI);
		addFrameData(data, data.length);
		L = data.length;
		// Only DI 99990004 carries a range, and each number keeps its low 16 bits; for example,
		// BEGINNO 258 gives 02 01, sent as 35 34.
		if (DI.equals("99990004")) {
			byte[] dataBytes = new byte[4];
			// 起始序号和结束序号各占2字节，低字节在前
			beginNoStr = paraMap.get("BEGINNO").toString();
			endNoStr = paraMap.get("ENDNO").toString();
			int beginNo = Integer.parseInt(beginNoStr);
			int endNo = Integer.parseInt(endNoStr);
			dataBytes[0] = (byte) beginNo;
			dataBytes[1] = (byte) (beginNo >> 8);
			dataBytes[2] = (byte) endNo;
			dataBytes[3] = (byte) (endNo >> 8);
			for (int i = 0; i < dataBytes.length; i++) {
				bytes[pos++] = (byte) (dataBytes[i] + 0x33);
				L++;
			}
		}

		bytes[lenPos] = (byte) L;
		completeFrame();

		IFrame frame = new Frame();

		byte[] sendBytes = new byte[pos];
		for (int i = 0; i < pos; i++) {
			sendBytes[i] = bytes[i];
		}
		frame.setBytes(sendBytes);

		return frame;
	}

	/**
	 * 初始化帧解析头部:0x68 表计编码 0x68
	 */
	private void initFrameHeader(int afn, String meterComId) {
		bytes[pos++] = 0x68;// 帧开始标识
		// 需将地址位翻转，然后转换为二进制
		byte[] tempByte = CommUtils.hex2BinaryLH(meterComId);
		// Address bytes are copied without the 0x33 offset, unlike the data field; a twelve-digit
		// meterComId gives six bytes, which puts the second 0x68 at index 7 and the control code
		// at index 8.
		for (int i = 0; i < tempByte.length; i++) {
			bytes[pos++] = tempByte[i];
		}
		bytes[pos++] = 0x68;// 帧开始标识
	}

	/**
	 * 根据帧数据长度，组装帧数据。每个字节加0x33后存进bytes[]
	 */
	private void addFrameData(byte[] data, int dataLen) {
		// A null array writes nothing, but the builders here pass data.length as dataLen, which
		// already fails on null before this check.
		if (data != null) {
			for (int i = 0; i < dataLen; i++) {
				bytes[pos++] = (byte) (data[i] + 0x33);
			}
		}
	}

	private void completeFrame() {
		// Sums every byte from the opening 0x68 up to pos as signed values; signed and unsigned
		// sums differ by multiples of 256, so the cast yields the same low byte. For example, 0x68
		// and 0x98 sum to 104 + (-104) = 0, and (0x68 + 0x98) mod 256 is also 0.
		int cs = 0;
		for (int i = 0; i < pos; i++) {
			cs += bytes[i];
		}

		bytes[pos++] = (byte) (cs % 256);
		// The end byte follows the checksum and is not part of it.
		bytes[pos++] = 0x16;
	}

	@Override
	public IFrame makeQueryFrame(String command, String terminalComId) {
		// Unlike the builders above, this uses neither the shared buffer nor the 0x33 offset and
		// adds no checksum or end byte: the header is converted as one hex string, and the
		// command's characters are appended in the platform default charset.
		String frameHex = "68" + terminalComId + "68";
		byte[] headerBytes = CommUtils.hex2BinaryLH(frameHex);
		byte[] commandBytes = command.getBytes();
		byte[] sendBytes = new byte[headerBytes.length + commandBytes.length];

		for (int i = 0; i < headerBytes.length; i++) {
			sendBytes[i] = headerBytes[i];
		}
		for (int i = 0; i < commandBytes.length; i++) {
			sendBytes[headerBytes.length + i] = commandBytes[i];
		}
		IFrame sendFrame = new Frame();
		sendFrame.setBytes(sendBytes);
		return sendFrame;
	}

	/**
	 * Demo run: afn 0x11 with an eight-character DI builds a read frame with control code 0x11;
	 * that builder reads only METERCOMID and DI, and each byte prints as two lowercase hex digits.
	 */
	public static void main(String[] args) {
		FrameMaker frameMaker = new FrameMaker();

		Map paraMap = new HashMap();
		paraMap.put("METERCOMID", "000000038875");
		paraMap.put("CTRLWORD", "14");
		paraMap.put("DI", "04060001");
		paraMap.put("PASSWORD", "00000000");
		paraMap.put("OPERATORID", "00000000");
		paraMap.put("ladderValue1Txx", "222222.22");

		IFrame frame = frameMaker.makeFrame(0x11, paraMap);
		for (int i = 0; i < frame.getBytes().length; i++) {
			String hexString = Integer.toHexString(frame.getBytes()[i] & 0xFF);
			if (hexString.length() == 1) {
				hexString = '0' + hexString;
			}
			System.out.print(hexString + " ");
		}
		String packageContent = CommUtils.byteToHexString(frame.getBytes(), 0, frame.getBytes().length);
		System.out.println(frame.getBytes().length);
		System.out.println(packageContent);

	}

}
