/*
 * Tests Parser on replies built the way a meter sends them: address, control code, length, data
 * with 0x33 added per byte, checksum and 16. Without a paraMap, the results sit under the address
 * wrapped in underscores. The getters report the control code, address and DI of the last frame.
 * The later tests drive MpedAllEventProcess directly with raw records to check the item formatting
 * and item counts.
 */
package com.ls.athena.protocol.sg645.callmessage.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ls.athena.protocol.sg645.callmessage.controllers.comm.CommUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * @description:Parser解析与事件解码测试
 */
public class ParserTest {
	private static final String KEY = "_000000038875_";

	private final Parser parser = new Parser();

	/** A meter reply: the data bytes are given as sent, before the 0x33 offset. */
	private static byte[] reply(int ctrlCode, String data) {
		byte[] d = CommUtils.hex2Binary(data);
		byte[] b = new byte[12 + d.length];
		// Copies the header; the control-code byte at index 8 is overwritten just after.
		System.arraycopy(CommUtils.hex2Binary("687588030000006800"), 0, b, 0, 9);
		b[8] = (byte) ctrlCode;
		b[9] = (byte) d.length;
		for (int i = 0; i < d.length; i++) {
			b[10 + i] = (byte) (d[i] + 0x33);
		}
		int cs = 0;
		for (int i = 0; i < b.length - 2; i++) {
			// The sum uses signed bytes, but the cast below keeps the low 8 bits, which equal
			// those of an unsigned sum.
			cs += b[i];
		}
		b[b.length - 2] = (byte) cs;
		b[b.length - 1] = 0x16;
		return b;
	}

	private Map result(byte[] receBytes) {
		return (Map) parser.parse(receBytes).get(KEY);
	}

	@Test
	public void readReplyGivesData() {
		// DI 00000100, sent low byte first, reads back as 00010000. Data 56 34 12 00 is returned
		// high byte first as 00123456.
		assertEquals("00123456", result(reply(0x91, "00000100" + "56341200")).get("DATA200100"));
		assertEquals(0x91, parser.getCtrlCode());
		assertEquals("000000038875", parser.getMeterComId());
		assertEquals("00010000", parser.getDataItem());
	}

	@Test
	public void eventRecordReplyIsDecodedIntoItems() {
		// This DI takes the event path instead of DATA200100. A 6-byte time sent seconds first
		// becomes a date, and a 4-byte and a 2-byte value print high byte first.
		Map map = result(reply(0x91, "010C3003" + "003010171226" + "78563412" + "3412"));
		assertEquals("2026-12-17 10:30:00", map.get("item1"));
		assertEquals("12345678", map.get("item2"));
		assertEquals("1234", map.get("item3"));
		assertNull(map.get("DATA200100"));
	}

	@Test
	public void writeAcknowledgementAndErrorReplies() {
		// An empty 0x94 reply is an acknowledgement. A single data byte is an error code shown in
		// decimal, so 0x10 gives 16, and for 0xD4 the raw data is also kept.
		assertEquals("sucess", result(reply(0x94, "")).get("writeOk"));
		assertEquals("2", result(reply(0x94, "02")).get("ERROR"));
		assertEquals("8", result(reply(0x94, "08")).get("ERROR"));
		Map error = result(reply(0xD4, "04"));
		assertEquals("4", error.get("ERROR"));
		assertEquals("04", error.get("DATA200100"));
		assertEquals("16", result(reply(0xD4, "10")).get("ERROR"));
	}

	@Test
	public void framingRules() {
		byte[] r = reply(0xB1, "00000100" + "01");
		byte[] prefixed = new byte[r.length + 4];
		prefixed[0] = (byte) 0xFE;
		System.arraycopy(r, 0, prefixed, 4, r.length);
		// Leading bytes before the 68 are skipped, and 0xB1 is reported as 0x91.
		assertEquals("01", result(prefixed).get("DATA200100"));
		assertEquals(0x91, parser.getCtrlCode());

		// A two-byte DI is also read low byte first, so 1090 gives 9010.
		assertEquals("3412", result(reply(0x81, "1090" + "1234")).get("DATA200100"));
		assertEquals("9010", parser.getDataItem());

		// Input too short for a frame gives an empty map.
		assertTrue(parser.parse(new byte[] { 0x68, 0x01 }).isEmpty());
		assertTrue(parser.parse(Arrays.copyOf(r, 12)).isEmpty());
	}

	@Test
	public void parseWithParaMapGivesData() {
		// With a paraMap, the results come back flat rather than under the address key.
		Map map = parser.parse(reply(0x91, "00000100" + "56341200"), new HashMap());
		assertEquals("00123456", map.get("DATA200100"));
	}

	@Test
	public void eventDecodingRules() {
		// Zero time bytes give 2000-00-00 00:00:00. Byte 18, 0x30, gives 0.30, and bytes 38 and
		// 39, 80 27, give 278.0.
		byte[] record = new byte[195];
		record[18] = 0x30;
		record[38] = (byte) 0x80;
		record[39] = 0x27;
		Map<Object, Object> map = new HashMap<Object, Object>();
		MpedAllEventProcess.getInstance().Mpedeventpro("1001FF01", record, map);
		assertEquals("2000-00-00 00:00:00", map.get("item1"));
		assertEquals("0.30", map.get("item5"));
		assertEquals("278.0", map.get("item10"));
		assertEquals(53, map.size());

		map.clear();
		// A record one byte short of 195 yields a single item.
		MpedAllEventProcess.getInstance().Mpedeventpro("1001FF01", new byte[194], map);
		assertEquals(1, map.size());

		map.clear();
		byte[] holiday = CommUtils.hex2Binary("003010171226" + "00000000" + "05171226");
		MpedAllEventProcess.getInstance().Mpedeventpro("03300801", holiday, map);
		// This item joins the date and the last byte, separated by spaces.
		assertEquals("2026-12-17     05", map.get("item3"));

		map.clear();
		byte[] records = new byte[80];
		records[6] = 0x01;
		records[7] = 0x02;
		// Bytes 6 and 7 come out as single hex items.
		MpedAllEventProcess.getInstance().Mpedeventpro("037001FF", records, map);
		assertEquals("2000-00-00 00:00:00", map.get("item1"));
		assertEquals("01", map.get("item2"));
		assertEquals("02", map.get("item3"));
		assertEquals(30, map.size());

		map.clear();
		byte[] twoTimes = new byte[44];
		twoTimes[5] = 0x26;
		twoTimes[27] = 0x25;
		// Two times sit at offsets 0 and 22, with their year bytes at 5 and 27.
		MpedAllEventProcess.getInstance().Mpedeventpro("1F00FF01", twoTimes, map);
		assertEquals("2026-00-00 00:00:00", map.get("item1"));
		assertEquals("2025-00-00 00:00:00", map.get("item6"));
		assertEquals(10, map.size());
	}
}
