/*
 * Tests FrameMaker by building frames for one meter address and comparing their hex with expected
 * strings. The make helper first checks each frame's trailer, then strips it, so the assertions
 * cover the header, control code, length and data. The data bytes are shown after the 0x33 offset
 * is added. The cases cover reads, security authentication, writes, trip control, module reads,
 * the query frame and an unsupported afn.
 */
package com.ls.athena.protocol.sg645.callmessage.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ls.athena.protocol.sg645.callmessage.controllers.comm.CommUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * @description:FrameMaker组帧测试
 */
public class FrameMakerTest {
	/**
	 * Frames carry this address low byte first, as 758803000000, between the two 68 bytes.
	 */
	private static final String ADDR = "000000038875";

	private final FrameMaker maker = new FrameMaker();

	private static Map<String, Object> para(String DI) {
		Map<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("METERCOMID", ADDR);
		paraMap.put("DI", DI);
		return paraMap;
	}

	private String make(int afn, Map<String, Object> paraMap) {
		byte[] b = maker.makeFrame(afn, paraMap).getBytes();
		// The checksum is the sum of every byte before the checksum and end byte, keeping only the
		// low 8 bits.
		int cs = 0;
		for (int i = 0; i < b.length - 2; i++) {
			cs += b[i] & 0xFF;
		}
		assertEquals(cs & 0xFF, b[b.length - 2] & 0xFF);
		assertEquals(0x16, b[b.length - 1]);
		String hex = CommUtils.byteToHexString(b, 0, b.length);
		// Drops the last four hex digits, which are the checksum and the 16 end byte.
		return hex.substring(0, hex.length() - 4);
	}

	@Test
	public void readFrameChoosesControlByDiLength() {
		// DI 00010000 is sent low byte first with 0x33 added to each byte, giving 33333433, under
		// control 11 and length 04. The four-digit DI 9010 gives control 01, length 02 and data
		// 43C3.
		assertEquals("68758803000000681104" + "33333433", make(0x11, para("00010000")));
		assertEquals("68758803000000680102" + "43C3", make(0x04, para("9010")));

		Map<String, Object> curve = para("06000001");
		curve.put("loadCurveTime", "2026-12-17 10:30");
		// After the DI come 01 and then the curve time, minute first: 30 10 17 12 26 before the
		// offset.
		assertEquals("6875880300000068110A" + "34333339" + "3463434A4559", make(0x11, curve));

		// A six-digit DI fits neither read form, so no frame is built.
		assertNull(maker.makeFrame(0x11, para("123456")));
	}

	@Test
	public void securityAuthenticationFallsBackToZeroOperator() {
		Map<String, Object> paraMap = para("070000FF");
		paraMap.put("OPERATOR", "");
		paraMap.put("CIPHERTEXT", new byte[] { 1, 2 });
		paraMap.put("RANDOMNUM", new byte[] { 3 });
		paraMap.put("DISPERSE", new byte[] { 4 });
		// An empty OPERATOR becomes four zero bytes. The cipher text, random number and disperse
		// bytes follow, for a length of 0C.
		assertEquals("6875880300000068030C" + "3233333A" + "33333333" + "3435" + "36" + "37", make(0x02, paraMap));
	}

	@Test
	public void writeFrameEncodesTimeAndLadderValues() {
		Map<String, Object> paraMap = para("04000102");
		paraMap.put("CTRLWORD", "14");
		paraMap.put("PASSWORD", "02000000");
		paraMap.put("OPERATORID", "1234");
		paraMap.put("meterTime", "12:34:56");
		// CTRLWORD 14 becomes the control code. The password, the operator id padded to 4 bytes,
		// and the time are each sent low byte first, so 12:34:56 becomes 56 34 12.
		assertEquals("687588030000006814" + "0F" + "35343337" + "33333335" + "67453333" + "896745", make(0x14, paraMap));

		paraMap.put("DI", "04060001");
		paraMap.put("ladderValue1Txx", "123.45");
		// Offset 44 skips 10 header bytes plus the DI, password and operator id. 123.45 is sent as
		// BCD 00012345, low byte first.
		assertEquals("78563433", make(0x1D, paraMap).substring(44));

		paraMap.put("DI", "04060101");
		paraMap.put("ladderPrice1Txx", "7.25");
		// 7.25 is likewise sent as 00000725, low byte first.
		assertEquals("583A3333", make(0x16, paraMap).substring(44));

		paraMap.put("DI", "0400100A");
		paraMap.put("shortMessage1", "电表");
		// The data length is 12 bytes for the DI, password and operator id, plus the message's
		// bytes in the default charset.
		assertEquals(2 * (12 + "电表".getBytes().length), make(0x14, paraMap).length() - 20);
	}

	@Test
	public void tripFrameWithCipherTextOrPlainCommand() {
		Map<String, Object> paraMap = para("");
		paraMap.put("CLASSIFICATION", 0x98);
		paraMap.put("CIPHERTEXT", new byte[] { 0x10 });
		// With cipher text, the data is 98 00 00 00, then four zero bytes, then the cipher byte
		// 10.
		assertEquals("68758803000000681C09" + "CB333333" + "33333333" + "43", make(0x1C, paraMap));

		paraMap.put("CLASSIFICATION", 0x02);
		paraMap.put("CONTROLCOMMAND", "1A");
		paraMap.put("DATETIME", "2026-12-17 10:30:00");
		// A plain command puts 1A and a zero byte after the same eight bytes. The date-time
		// follows as 26 12 17 10 30 00, year first and not reversed.
		assertEquals("68758803000000681C10" + "35333333" + "33333333" + "4D33" + "59454A436333", make(0x1C, paraMap));
	}

	@Test
	public void commModuleReadSendsBeginAndEndNumbers() {
		Map<String, Object> paraMap = para("99990004");
		paraMap.put("BEGINNO", "300");
		paraMap.put("ENDNO", "1");
		// DI 99990004 goes low byte first. BEGINNO 300 (0x012C) and ENDNO 1 are each two binary
		// bytes, low byte first.
		assertEquals("68758803000000681F08" + "3733CCCC" + "5F343433", make(0x1F, paraMap));
	}

	@Test
	public void queryFrameAndUnsupportedAfn() {
		byte[] b = maker.makeQueryFrame("AB", ADDR).getBytes();
		// A query frame is 68, the address, 68 and then the command's characters as bytes, with no
		// length, checksum or end byte.
		assertEquals("68758803000000684142", CommUtils.byteToHexString(b, 0, b.length));
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// An unsupported afn returns null and prints a message to System.err. The test captures
		// that stream and restores it afterwards.
		System.setErr(new PrintStream(printed));
		try {
			assertNull(maker.makeFrame(0x99, para("00010000")));
		} finally {
			System.setErr(err);
		}
		// 0x99 prints in decimal as 153.
		assertTrue(printed.toString().contains("unsupport afn:153"));
	}
}
