/*
 * Turns the raw bytes of one event record into text values stored under the keys item1, item2 and
 * onward, in a map the caller supplies. The data identifier passed as code picks the field layout.
 * Mpedeventpro walks the array with a byte cursor and a key counter. It hands each field to a
 * helper that reads a fixed number of bytes through CommUtils.byteToHexStringLH and reshapes the
 * hex digits into a timestamp, a BigDecimal or plain hex text. The class has no fields, so each
 * call depends only on its arguments. main builds a sample 195-byte record and prints one decoded
 * entry.
 */
package com.ls.athena.protocol.sg645.callmessage.controllers;

import com.ls.athena.protocol.sg645.callmessage.controllers.comm.CommUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class MpedAllEventProcess {
	/**
	 * Returns a new instance on every call; since the class holds no state, any instance decodes
	 * the same way.
	 */
	public static MpedAllEventProcess getInstance() {
		return new MpedAllEventProcess();

	}
	
	
	public static void main(String[] args) {
		// The sample is sized to 195 bytes, the exact length the 1001FF layout below requires
		// before it decodes anything beyond the first timestamp; positions not set stay zero.
		byte[] databyte=new byte[195];
		databyte[0]=(byte) 0x16;
		databyte[1]=(byte) 0x45;
		databyte[2]=(byte) 0x01;
		databyte[3]=(byte) 0x01;
		databyte[4]=(byte) 0x11;
		databyte[5]=(byte) 0x11;
		
		
		databyte[7]=(byte) 0x12;
		
		
		databyte[10]=(byte) 0x43;
		
		
		databyte[14]=(byte) 0x85;
		databyte[15]=(byte) 0x01;
		
		databyte[18]=(byte) 0x30;
		
		
		databyte[22]=(byte) 0x05;
		databyte[23]=(byte) 0x04;
		databyte[26]=(byte) 0x14;
		
		
		databyte[30]=(byte) 0x62;
		
		
		databyte[34]=(byte) 0x10;
		
		databyte[38]=(byte) 0x04;
		databyte[39]=(byte) 0x01;
		databyte[40]=(byte) 0x49;
		databyte[41]=(byte) 0x07;
		databyte[42]=(byte) 0x80;
		databyte[43]=(byte) 0x27;
		databyte[45]=(byte) 0x80;
		databyte[46]=(byte) 0x74;
		databyte[48]=(byte) 0x80;
		databyte[49]=(byte) 0x56;
		databyte[50]=(byte) 0x83;
		databyte[51]=(byte) 0x98;
		
		
		
		
		
		databyte[52]=(byte) 0x03;
		
		
		
		databyte[55]=(byte) 0x14;
		
		
		
		databyte[59]=(byte) 0x61;
		
		
		
		databyte[63]=(byte) 0x09;
		
		
		
		databyte[67]=(byte) 0x80;
		databyte[68]=(byte) 0x41;
		databyte[69]=(byte) 0x48;
		databyte[70]=(byte) 0x07;
		
		
		
		databyte[72]=(byte) 0x08;
		databyte[73]=(byte) 0x27;
		
		
		
		databyte[75]=(byte) 0x73;
		databyte[76]=(byte) 0x15;
		databyte[77]=(byte) 0x80;
		databyte[78]=(byte) 0x65;
		databyte[79]=(byte) 0x08;
		databyte[80]=(byte) 0x12;
		databyte[81]=(byte) 0x04;
		
		
		
		databyte[84]=(byte) 0x14;
		
		
		
		databyte[88]=(byte) 0x62;
		
		
		
		databyte[92]=(byte) 0x10;
		
		databyte[96]=(byte) 0x83;
		databyte[97]=(byte) 0x41;
		databyte[98]=(byte) 0x49;
		databyte[99]=(byte) 0x07;
		
		
		
		databyte[101]=(byte) 0x21;
		databyte[102]=(byte) 0x27;
		
		
		
		databyte[104]=(byte) 0x62;
		databyte[105]=(byte) 0x15;
		databyte[107]=(byte) 0x67;
		databyte[108]=(byte) 0x08;
		databyte[109]=(byte) 0x07;
		
		
		
		
		databyte[113]=(byte) 0x02;
		
		
		
		
		
		databyte[117]=(byte) 0x02;
		
		
		
		
		
		databyte[121]=(byte) 0x02;
		
		
		
		
		databyte[125]=(byte) 0x59;
		databyte[126]=(byte) 0x47;
		databyte[127]=(byte) 0x01;
		databyte[128]=(byte) 0x01;

		databyte[129]=(byte) 0x11;
		databyte[130]=(byte) 0x11;
		
		databyte[131]=(byte) 0x02;
		
		databyte[132]=(byte) 0x12;
		
		
		
		databyte[135]=(byte) 0x43;
		
		
		databyte[139]=(byte) 0x85;
		
		databyte[140]=(byte) 0x01;
		
		
		databyte[143]=(byte) 0x30;
		
		databyte[147]=(byte) 0x05;
		
		databyte[148]=(byte) 0x04;
		
		databyte[151]=(byte) 0x14;
		
		
		databyte[155]=(byte) 0x62;
		
		
		databyte[159]=(byte) 0x10;
		databyte[163]=(byte) 0x99;
		
		
		
		databyte[164]=(byte) 0x03;
		
		
		databyte[167]=(byte) 0x14;
		
		
		
		
		databyte[171]=(byte) 0x61;
		
		
		
		databyte[175]=(byte) 0x10;
		databyte[179]=(byte) 0x13;
		
		databyte[180]=(byte) 0x04;
		
		
		databyte[183]=(byte) 0x14;
		databyte[187]=(byte) 0x62;
		databyte[191]=(byte) 0x10;
		
		// This code contains 1001FF, so it fails every exact-match test and reaches the
		// substring-matched branch.
		String code="1001FF01";
		Map<Object, Object> dataMap = new HashMap<Object, Object>();
		// The decoder fills the passed map in place and returns nothing, so results are read back
		// from dataMap.
		MpedAllEventProcess.getInstance().Mpedeventpro(code, databyte, dataMap);
		
		// item5 is the fourth four-byte decimal, read from bytes 18 to 21, because item1 takes the
		// opening six-byte timestamp at bytes 0 to 5.
		System.out.println(dataMap.get("item5"));
	}
	
	// Decodes the event record bytes of the given data identifier into item1..itemN entries of dataMap.
	public void Mpedeventpro(String code,byte[] databyte,Map<Object, Object> dataMap){
		// Key counter, pre-incremented before each put in most branches, so the first entry lands
		// under item1 and the final value equals the number of keys written.
		int flag = 0;
		// Byte offset of the next unread field; each step advances it by the width just consumed,
		// so the order of reads in a branch must follow the record layout exactly.
		int dataTagID = 0;
		// Variable-length branches derive repeat counts from this by integer division, so trailing
		// bytes that do not fill a whole field are ignored; a 30-byte 03000D01 record gives
		// (30-12)/4 = 4 values and leaves two bytes unread.
		int len=databyte.length;
 		// Branches are tested in order and only the first match runs; a code that matches none
 		// writes nothing to dataMap. A null code fails every equals test and then throws
 		// NullPointerException at the first indexOf call.
 		if ("03000D01".equals(code)){			
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		// The two six-byte timestamps fill the first 12 bytes, hence len-12; the rest is read as
		// four-byte decimals with six integer digits.
		for(int i=0;i<(len-12)/4;i++){		
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataTagID += 4;
		dataMap.put("item" + (++flag), dataValue+ "");
		}	
		
		}else if ("03370001".equals(code)){			
		// Same two-timestamp-then-decimals layout as the 03000D01 branch.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		for(int i=0;i<(len-12)/4;i++){		
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataTagID += 4;
		dataMap.put("item" + (++flag), dataValue+ "");
		}	
			
		}else if ("03300101".equals(code)){
		// The 0330xx01 layouts here begin with a timestamp and a four-byte field kept as raw hex,
		// so their header is 10 bytes and their loops divide len-10.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		for(int i=0;i<(len-10)/4;i++){		
		BigDecimal	dataValue = this.Doublefour(databyte, dataTagID);
		dataTagID += 4;
		dataMap.put("item" + (++flag), dataValue+ "");
		}
		
		}else if ("03300F01".equals(code)){	
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		for(int i=0;i<(len-10)/4;i++){		
		// Same header as the previous branch, but each value keeps four integer digits, so hex
		// 12345678 becomes 1234.5678.
		BigDecimal	dataValue = this.Doubletwo22(databyte, dataTagID);
		dataTagID += 4;
		dataMap.put("item"+(++flag), dataValue+"");
		}
		
		}else if ("03300801".equals(code)){	
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		for(int i=0;i<(len-10)/4;i++){		
		// Each four-byte value becomes date text with a two-character suffix, not a number; see
		// Doubletwoymdnn.
		String	dataValue = this.Doubletwoymdnn(databyte, dataTagID);
		dataTagID += 4;
		dataMap.put("item"+(++flag), dataValue+"");
		}
		
		}else if ("03300001".equals(code)){		
	    dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		for(int i=0;i<(len-10)/4;i++){		
		// Every value after the header stays hex text, with no BigDecimal parsing.
		data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataTagID += 4;
		dataMap.put("item"+(++flag), data);
		}
	
		}else if ("03350001".equals(code)){	
		// Same layout as the 03000D01 and 03370001 branches.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		for(int i=0;i<(len-12)/4;i++){		
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataTagID += 4;
		dataMap.put("item" + (++flag), dataValue+ "");
		}	
		
		
		}else if("03110001".equals(code) || "03060001".equals(code) || "03110002".equals(code) || "03110003".equals(code) || "03110004".equals(code)
				|| "03110005".equals(code) || "03110006".equals(code) || "03110007".equals(code) || "03110008".equals(code) || "03110009".equals(code) ||
				"0311000A".equals(code)){
		// These codes decode only the two timestamps; any bytes after offset 12 are ignored.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		}else if ("03050001".equals(code)){
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		// A three-byte decimal with three integer digits sits between two timestamps. The record
		// spans 6 + 3 + 6 = 15 bytes, and the last timestamp is read at offset 9.
		BigDecimal dataValue = this.DoublethreeNN(databyte, dataTagID);
		dataTagID += 3;
		dataMap.put("item" + (++flag), dataValue+ "");
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		
		}else if ("03360001".equals(code)){
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		// One byte kept as hex follows the two timestamps, so the decimal loop starts at offset 13
		// and its count uses len-13.
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 1);
		dataMap.put("item" + (++flag), data);
		dataTagID += 1;
		for(int i=0;i<(len-13)/4;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;
		}	
		
		}else if ("03300201".equals(code)){	
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		// Each repetition reads an 8-byte pair: a three-byte decimal with four fractional digits,
		// then a five-byte timestamp without seconds. Each pair writes two keys, so 26 bytes give
		// (26-10)/8 = 2 pairs and item3 to item6.
		for(int i=0;i<(len-10)/8;i++){		
			BigDecimal dataValue = this.Doublethree(databyte, dataTagID);
			dataMap.put("item" + (++flag), dataValue+ "");
			dataTagID += 3;
			dataMap.put("item" + (++flag), this.YMdhm(databyte, dataTagID));
			dataTagID += 5;
		}
			
		}else if ("03300301".equals(code)){	
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		// The second hex field is the last one, so the cursor is not advanced after it.
		data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item"+(++flag), data);	
		
		}else if ("03300501".equals(code)){			
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		// Three-byte hex values after the 10-byte header; a 22-byte record gives (22-10)/3 = 4 of
		// them.
		for(int i=0;i<(len-10)/3;i++){		
		data = CommUtils.byteToHexStringLH(databyte, dataTagID, 3);
		dataMap.put("item"+(++flag), data);
		dataTagID += 3;			
		}	
		
		}else if ("03300601".equals(code)){			
		// Same layout as the 03300501 branch.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		for(int i=0;i<(len-10)/3;i++){		
		data = CommUtils.byteToHexStringLH(databyte, dataTagID, 3);
		dataMap.put("item"+(++flag), data);
		dataTagID += 3;			
		}	
		
		}else if("03300701".equals(code) || "03300901".equals(code) || "03300A01".equals(code) || "03300B01".equals(code)){					
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		// The record ends in a single hex byte at offset 10, 11 bytes in all.
		data = CommUtils.byteToHexStringLH(databyte, dataTagID, 1);
		dataMap.put("item"+(++flag), data);
		
		}else if ("03300C01".equals(code)){			
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		// Two-byte hex values follow the 10-byte header; an odd remainder leaves its last byte
		// unread.
		for(int i=0;i<(len-10)/2;i++){		
		data = CommUtils.byteToHexStringLH(databyte, dataTagID, 2);
		dataMap.put("item"+(++flag), data);
		dataTagID += 2;			
		}	
		
		}else if ("03301001".equals(code)){	
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		// Decoded only at exactly 138 bytes. That is 10 header bytes plus two 64-byte groups, each
		// of six Doublefour, seven DoublefourNN and four three-byte hex fields. Any other length
		// leaves just item1 and item2.
		if(len==138){
		for(int i=0;i<6;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		for(int i=0;i<7;i++){
		BigDecimal dataValue = this.DoublefourNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		for(int i=0;i<4;i++){
		data = CommUtils.byteToHexStringLH(databyte, dataTagID, 3);
		dataMap.put("item"+(++flag), data);
		dataTagID += 3;			
		}	
		for(int i=0;i<6;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		for(int i=0;i<7;i++){
		BigDecimal dataValue = this.DoublefourNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		for(int i=0;i<4;i++){
		data = CommUtils.byteToHexStringLH(databyte, dataTagID, 3);
		dataMap.put("item"+(++flag), data);
		dataTagID += 3;			
		}	
		
		}
		}else if("1801FF01".equals(code) || "1802FF01".equals(code) || "1803FF01".equals(code) || "1901FF01".equals(code) || "1902FF01".equals(code) || "1903FF01".equals(code) || "1A01FF01".equals(code) || "1A02FF01".equals(code) || "1A03FF01".equals(code)){
		// The timestamp is written before the length check, so a record of another length still
		// yields item1 and nothing more.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		if(len==179){
		for(int i=0;i<8;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.DoubletwoNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 2;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.Doublethree(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		for(int i=0;i<2;i++){
		BigDecimal dataValue = this.DoublethreeNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.Doubletwo(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 2;		
		}
		for(int i=0;i<4;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.DoubletwoNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 2;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.Doublethree(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		for(int i=0;i<2;i++){
		BigDecimal dataValue = this.DoublethreeNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.Doubletwo(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 2;		
		}
		for(int i=0;i<4;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.DoubletwoNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 2;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.Doublethree(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		for(int i=0;i<2;i++){
		BigDecimal dataValue = this.DoublethreeNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.Doubletwo(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 2;		
		}
		// After the eight leading decimals and the three repeated groups, the cursor sits at 6 +
		// 32 + 87 = 125 for this second timestamp.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		for(int i=0;i<16;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}	
		
		}
		}else if (code.indexOf("1001FF")!=-1 || code.indexOf("1002FF")!=-1 || code.indexOf("1003FF")!=-1 ||
				code.indexOf("1101FF")!=-1 || code.indexOf("1102FF")!=-1 || code.indexOf("1103FF")!=-1 || 
				code.indexOf("1201FF")!=-1 || code.indexOf("1202FF")!=-1 || code.indexOf("1203FF")!=-1 ||
				 code.indexOf("1301FF")!=-1 || code.indexOf("1302FF")!=-1 || code.indexOf("1303FF")!=-1){			
		// Matched by substring rather than equality, so any code containing one of these
		// six-character patterns, such as 1001FF02, takes this branch when no earlier exact test
		// caught it.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		// Writes the record length to standard output on every call that reaches this branch.
		System.out.println("this length:"+len);
			
		// The 195 bytes split as a 6-byte timestamp, eight Doublefour (32) and three 29-byte
		// groups. Each group is DoubletwoNN 2, Doublethree 3, two DoublethreeNN 6, Doubletwo 2 and
		// four Doublefour 16. A 6-byte timestamp and sixteen Doublefour (64) follow, for item1 to
		// item53.
		if(len==195){
		for(int i=0;i<8;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.DoubletwoNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 2;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.Doublethree(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		for(int i=0;i<2;i++){
		BigDecimal dataValue = this.DoublethreeNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.Doubletwo(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 2;		
		}
		for(int i=0;i<4;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.DoubletwoNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 2;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.Doublethree(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		for(int i=0;i<2;i++){
		BigDecimal dataValue = this.DoublethreeNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.Doubletwo(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 2;		
		}
		for(int i=0;i<4;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.DoubletwoNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 2;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.Doublethree(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		for(int i=0;i<2;i++){
		BigDecimal dataValue = this.DoublethreeNN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.Doubletwo(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 2;		
		}
		for(int i=0;i<4;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		for(int i=0;i<16;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}	
		
		}
		}else if("1400FF01".equals(code) || "1500FF01".equals(code) || "1C01FF01".equals(code) || "1C02FF01".equals(code) || "1C03FF01".equals(code) ||
				"1B01FF01".equals(code) || "1B02FF01".equals(code) || "1B03FF01".equals(code)){
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		// 140 bytes = 6 + 16×4 + 6 + 16×4, writing item1 to item34.
		if(len==140){
		for(int i=0;i<16;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		for(int i=0;i<16;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		
		
		}
		}else if("2000FF01".equals(code)){			
	    dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
	    dataTagID += 6;
	    // 143 bytes = 6 + 64 + 3 + 6 + 64; the lone three-byte value keeps four integer digits
	    // through DoublethreeN, and the branch writes item1 to item35.
	    if(len==143){
	    for(int i=0;i<16;i++){
	    BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
	    dataMap.put("item" + (++flag), dataValue+ "");
	    dataTagID += 4;		
	    }
	    for(int i=0;i<1;i++){
		BigDecimal dataValue = this.DoublethreeN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
	    dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
	    dataTagID += 6;
	    for(int i=0;i<16;i++){
	    BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
	    dataMap.put("item" + (++flag), dataValue+ "");
	    dataTagID += 4;		
	    }
	    }
		
		}else if("1D00FF01".equals(code) || "1E00FF01".equals(code)){		
		// The header of timestamp, one hex field and two four-byte decimals fills 18 bytes and
		// writes item1 to item4.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataTagID += 4;
		dataMap.put("item" + (++flag), data);
		data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		// The same six-integer, two-decimal split as Doublefour, done inline; a non-decimal hex
		// digit makes the BigDecimal constructor throw NumberFormatException.
		data=data.substring(0, 6)+"."+data.substring(6);
		dataTagID += 4;
		BigDecimal dataValue = new BigDecimal(data);
		dataMap.put("item" + (++flag), dataValue+ "");
		data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		data=data.substring(0, 6)+"."+data.substring(6);
		dataTagID += 4;
		BigDecimal dataValue1 = new BigDecimal(data);
		dataMap.put("item" + (++flag), dataValue1+ "");
		
		// Extra four-byte decimals after the 18-byte header. Keys come from the loop index rather
		// than flag and continue at item5, so a 34-byte record gives llen 4 and item5 to item8.
		int llen=(len-18)/4;
		if(llen!=0){
		for(int i=5;i<llen+5;i++){		
			data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
			data=data.substring(0, 6)+"."+data.substring(6);
			dataTagID += 4;
			BigDecimal dataValue2 = new BigDecimal(data);
			dataMap.put("item" + i, dataValue2+ "");
		}
		}else{
			// When fewer than four bytes follow the header, item5 to item8 are still written, as
			// empty strings, so those four keys are present.
			for(int i=5;i<9;i++){
				dataMap.put("item" + i, "");
			}
		}
		
		
		}else if("1600FF01".equals(code) || "1700FF01".equals(code)){			
		// Same field sequence as the 2000FF01 branch, decoded with no length check.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		for(int i=0;i<16;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		for(int i=0;i<1;i++){
		BigDecimal dataValue = this.DoublethreeN(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 3;		
		}
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));		
		dataTagID += 6;
		for(int i=0;i<16;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}
		
		}else if("03300E01".equals(code) || "03300D01".equals(code) || "03300D02".equals(code)  || "03300D03".equals(code)  || "03300D04".equals(code)  || "03300D05".equals(code) ||
				"03300D06".equals(code) || "03300D07".equals(code) || "03300D08".equals(code)  || "03300D09".equals(code)  || "03300D0A".equals(code)){
		// Two timestamps, then as many four-byte decimals as fit, as in the 03000D01 branch.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		for(int i=0;i<(len-12)/4;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataMap.put("item" + (++flag), dataValue+ "");
		dataTagID += 4;		
		}			
		}else if ("03300401".equals(code)){
		// Here the four-byte hex field comes first and the two timestamps follow at offsets 4 and
		// 10, 16 bytes in all.
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		}else if ("03301201".equals(code)){
		// Timestamp, four-byte hex, one-byte hex and four-byte hex, 15 bytes in total, each field
		// after the timestamp kept as hex text.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);
		dataTagID += 4;
		data = CommUtils.byteToHexStringLH(databyte, dataTagID, 1);
		dataMap.put("item" + (++flag), data);
		dataTagID += 1;
		data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		dataMap.put("item" + (++flag), data);	
		dataTagID += 4;
		}else if ("03120101".equals(code) || "03120102".equals(code) || "03120103".equals(code)  || "03120104".equals(code)  || "03120105".equals(code) ||
				"03120106".equals(code)  || "03120201".equals(code)  || "03120301".equals(code)  || "03120401".equals(code)  || "03120501".equals(code) ||
				"03120601".equals(code)){
		
		// Two timestamps, a decimal with three integer digits, then a five-byte timestamp without
		// seconds at offset 15, 20 bytes in all.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		BigDecimal dataValue = this.DoublethreeNN(databyte, dataTagID);
		dataTagID += 3;
		dataMap.put("item" + (++flag), dataValue+ "");
		dataMap.put("item" + (++flag), this.YMdhm(databyte, dataTagID));
		
		}else if ("21000001".equals(code)){
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 1);
		dataMap.put("item" + (++flag), data);
		dataTagID += 1;
		
		// The header is a timestamp plus one hex byte, 7 bytes, so the rest gives (len-7)/4
		// decimals.
		for(int i=0;i<(len-7)/4;i++){
		BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
		dataTagID += 4;
		dataMap.put("item" + (++flag), dataValue+ "");

		}
				
		}else if ("03301301".equals(code)){
		
		// After the timestamp come hex fields of 8, 1, 5, 2 and 2 bytes, a 24-byte header kept as
		// text, and then (len-24)/4 decimals.
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		String data1 = CommUtils.byteToHexStringLH(databyte, dataTagID, 8);
		dataTagID += 8;
		dataMap.put("item" + (++flag), data1);
		
		String data2 = CommUtils.byteToHexStringLH(databyte, dataTagID, 1);
		dataMap.put("item" + (++flag), data2);
		dataTagID += 1;
		
		String data3 = CommUtils.byteToHexStringLH(databyte, dataTagID, 5);
		dataMap.put("item" + (++flag), data3);
		dataTagID += 5;
		
		String data4 = CommUtils.byteToHexStringLH(databyte, dataTagID, 2);
		dataMap.put("item" + (++flag), data4);
		dataTagID += 2;
		
		String data5 = CommUtils.byteToHexStringLH(databyte, dataTagID, 2);
		dataMap.put("item" + (++flag), data5);
		dataTagID += 2;
		
		for(int i=0;i<(len-24)/4;i++){
			BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
			dataTagID += 4;
			dataMap.put("item" + (++flag), dataValue+ "");

			}
		
		
		
		}else if("03340001".equals(code)){
		// Starts with a five-byte timestamp without seconds and a two-byte hex field, 7 bytes
		// before the decimal loop.
		dataMap.put("item" + (++flag), this.YMdhm(databyte, dataTagID));
		dataTagID += 5;
		
		
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 2);
		dataMap.put("item" + (++flag), data);
		dataTagID += 2;
		
		for(int i=0;i<(len-7)/4;i++){
			BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
			dataTagID += 4;
			dataMap.put("item" + (++flag), dataValue+ "");

			}
		}else if("037001FF".equals(code)){
		// Ten fixed 8-byte entries, 80 bytes in all, each a timestamp and two single hex bytes,
		// writing item1 to item30 whatever len is.
		String data1="";
		dataTagID=0;
		for(int f=1;f<11;f++){
		dataMap.put("item" + (++flag), this.YMdhms(databyte, dataTagID));
		dataTagID += 6;
		data1= CommUtils.byteToHexStringLH(databyte, dataTagID, 1);
		dataMap.put("item" + (++flag), data1);
		dataTagID += 1;
		data1=CommUtils.byteToHexStringLH(databyte, dataTagID, 1);
		dataMap.put("item" + (++flag), data1);
		dataTagID += 1;
		}
		
		
		}else if("1F00FF01".equals(code)){
		    // Keys are numbered explicitly here. The values and the second timestamp go to
		    // item2..item10 through the post-incremented flag, starting at 2.
		    dataTagID=0;
			flag=2;
			dataMap.put("item1", this.YMdhms(databyte, dataTagID));
			dataTagID += 6;
			
			for(int i=0;i<4;i++){
			BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
			dataTagID += 4;
			dataMap.put("item" + (flag++), dataValue+ "");

			}
			dataMap.put("item" + (flag++), this.YMdhms(databyte, dataTagID));
			dataTagID += 6;
		
			for(int i=0;i<4;i++){
			BigDecimal dataValue = this.Doublefour(databyte, dataTagID);
			dataTagID += 4;
			dataMap.put("item" + (flag++), dataValue+ "");

			}			

			}else if("".equals(code)){
				
			}else if("".equals(code)){
					
			}else if("".equals(code)){
			
			}else if("".equals(code)){
			
			}else if("".equals(code)){
				
			}
		
	}
		
		
	/**
	 * Reads 6 bytes as 12 hex characters and formats them with the century prefix 20, so
	 * yyMMddHHmmss becomes 20yy-MM-dd HH:mm:ss; the digits are not checked as a valid date.
	 */
	public String YMdhms(byte[] databyte, int dataTagID) {
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 6);
		String yMdhms = "20" + data.substring(0, 2) + "-"
				+ data.substring(2, 4) + "-" + data.substring(4, 6) + " "
				+ data.substring(6, 8) + ":" + data.substring(8,10) + ":"
				+ data.substring(10, 12);
		return yMdhms;
	}
	/**
	 * The five-byte form reads 10 characters and formats them as 20yy-MM-dd HH:mm, without
	 * seconds.
	 */
	public String YMdhm(byte[] databyte, int dataTagID) {
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 5);
		String yMdhms = "20" + data.substring(0, 2) + "-"
				+ data.substring(2, 4) + "-" + data.substring(4, 6) + " "
				+ data.substring(6, 8) + ":" + data.substring(8,10);
		return yMdhms;
	}

	
	/**
	 * Splits eight hex characters into six integer digits and two decimals, so 00012345 becomes
	 * 000123.45 and the BigDecimal 123.45. A hex digit from A to F makes the constructor throw
	 * NumberFormatException.
	 */
	public BigDecimal Doublefour(byte[] databyte, int dataTagID) {
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		data=data.substring(0, 6)+"."+data.substring(6);
		BigDecimal dataValue = new BigDecimal(data);
		return dataValue;
	}
	
	/**
	 * Four integer and four decimal digits from four bytes, so 12345678 gives 1234.5678, the same
	 * split as DoublefourNN.
	 */
	public BigDecimal DoublefourAA(byte[] databyte, int dataTagID) {
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		data=data.substring(0, 4)+"."+data.substring(4);
		BigDecimal dataValue = new BigDecimal(data);
		return dataValue;
	}
	
	/**
	 * Places the point four characters from the end, so three bytes give two integer digits and
	 * four decimals: 123456 becomes 12.3456.
	 */
	public BigDecimal Doublethree(byte[] databyte, int dataTagID) {
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 3);
		data=data.substring(0, data.length()-4)+"."+data.substring(data.length()-4);
		BigDecimal dataValue = new BigDecimal(data);
		return dataValue;
	}
	
	/**
	 * Four bytes split after the fourth character, so 00012345 becomes 0001.2345, held as 1.2345.
	 */
	public BigDecimal DoublefourNN(byte[] databyte, int dataTagID) {
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		data=data.substring(0, 4)+"."+data.substring(4);
		BigDecimal dataValue = new BigDecimal(data);
		return dataValue;
	}
	
	/**
	 * Three bytes give three integer digits and three decimals: 123456 becomes 123.456.
	 */
	public BigDecimal DoublethreeNN(byte[] databyte, int dataTagID) {
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 3);
		data=data.substring(0, 3)+"."+data.substring(3);
		BigDecimal dataValue = new BigDecimal(data);
		return dataValue;
	}
	
	/**
	 * Three bytes give four integer digits and two decimals: 123456 becomes 1234.56.
	 */
	public BigDecimal DoublethreeN(byte[] databyte, int dataTagID) {
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 3);
		data=data.substring(0, 4)+"."+data.substring(4);
		BigDecimal dataValue = new BigDecimal(data);
		return dataValue;
	}
	
	/**
	 * Two bytes give one integer digit and three decimals: 1234 becomes 1.234.
	 */
	public BigDecimal Doubletwo(byte[] databyte, int dataTagID) {
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 2);
		data=data.substring(0, 1)+"."+data.substring(1);
		BigDecimal dataValue = new BigDecimal(data);
		return dataValue;
	}
	
	/**
	 * Two bytes give three integer digits and one decimal: 1234 becomes 123.4.
	 */
	public BigDecimal DoubletwoNN(byte[] databyte, int dataTagID) {
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 2);
		data=data.substring(0, 3)+"."+data.substring(3);
		BigDecimal dataValue = new BigDecimal(data);
		return dataValue;
	}
	
	/**
	 * Four bytes split into four integer and four decimal digits, the same result as DoublefourNN.
	 */
	public BigDecimal Doubletwo22(byte[] databyte, int dataTagID) {
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		data=data.substring(0, 4)+"."+data.substring(4);
		BigDecimal dataValue = new BigDecimal(data);
		return dataValue;
	}
	
	
	
	
	/**
	 * Builds 20yy-MM-dd from the first six of eight hex characters and keeps the last two as
	 * unparsed text, so the result is a string, never a number.
	 */
	public String Doubletwoymdnn(byte[] databyte, int dataTagID) {
		String data = CommUtils.byteToHexStringLH(databyte, dataTagID, 4);
		String time="20" + data.substring(0, 2) + "-"
				+ data.substring(2, 4) + "-" + data.substring(4, 6);
		String nn=data.substring(6);
		
		// The five spaces become part of the returned value, so the output is the date, five
		// spaces, then the two trailing characters.
		time=time+"     "+nn;

		
		return time;
	}
	
}
