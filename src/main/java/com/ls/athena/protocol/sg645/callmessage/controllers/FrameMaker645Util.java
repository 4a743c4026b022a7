/*
 * Builds outgoing write frames for a meter protocol from a map of parameter strings.
 * makeWriteFrame lays the frame out as 0x68, the converted meter address, 0x68, the control word,
 * a length byte, the data with 0x33 added to each byte, a checksum and 0x16. The data come from
 * genWriteData. It first turns placeholder DIs ending in XX into concrete ones using map entries,
 * then picks a layout by DI; most layouts are DI, password and operator code followed by the value
 * bytes. The two genAsciiDataBytes helpers build zero-padded text fields for some of those
 * layouts, and genWriteData can add keys to the caller's map.
 */
package com.ls.athena.protocol.sg645.callmessage.controllers;

import com.ls.athena.protocol.sg645.callmessage.controllers.comm.CommConst;
import com.ls.athena.protocol.sg645.callmessage.controllers.comm.CommUtils;
import com.ls.athena.protocol.sg645.callmessage.controllers.comm.IFrame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Has static methods only and no fields, so nothing is kept between calls except what genWriteData
 * writes into the map it is handed.
 */
public class FrameMaker645Util {
	/**
	 * Needs METERCOMID, CTRLWORD and DI in the map, plus the keys genWriteData reads for that DI;
	 * a missing key fails with a NullPointerException at toString. The frame is built in an
	 * oversized scratch buffer and then copied out at its real length.
	 */
	public static IFrame makeWriteFrame(Map paraMap) {
		// Scratch buffer; the real frame length is only known after the data are built, so the
		// trimmed copy is made at the end.
		byte[] bytes = new byte[CommConst.FRAME_MAX_LEN];

		int pos = 0;

		// The address is converted through CommUtils.hex2BinaryLH and copied as many bytes as that
		// returns; no length is checked here.
		String meterComId = paraMap.get("METERCOMID").toString(); // 通信地址
		String ctrlWord = paraMap.get("CTRLWORD").toString(); // 控制字
		String DI = paraMap.get("DI").toString(); // 数据域DI

		Arrays.fill(bytes, (byte) 0);
		bytes[pos++] = 0x68;

		byte[] tempByte = CommUtils.hex2BinaryLH(meterComId);
		for (int i = 0; i < tempByte.length; i++) {
			bytes[pos++] = tempByte[i];
		}

		bytes[pos++] = 0x68;

		// The control word is given as hex text, so "14" becomes the byte 0x14.
		bytes[pos++] = (byte) Integer.parseInt(ctrlWord, 16);

		// Reserves the length slot now and fills it once the data exist, because the data length
		// depends on the DI layout.
		int lenPos = pos++;
		int dataLength = 0;

		byte[] data = genWriteData(DI, paraMap);
		dataLength = data.length;

		// The length counts data bytes only, before the 0x33 offset is added; a data array longer
		// than 255 bytes would wrap in this single byte.
		bytes[lenPos] = (byte) dataLength;

		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				// Each data byte is sent with 0x33 added and wrapped to eight bits, so 0xE0 goes
				// out as 0x13 and 0x00 as 0x33.
				bytes[pos++] = (byte) (data[i] + 0x33);
			}
		}

		// The checksum covers every byte from the first 0x68 through the last data byte, after the
		// 0x33 offset, and excludes itself and the 0x16 end byte.
		int cs = 0;
		for (int i = 0; i < pos; i++) {
			// Java bytes are signed, so cs can go negative, but its low eight bits still match
			// those of the unsigned sum.
			cs += bytes[i];
		}

		// The cast keeps the low eight bits, which is the modulo-256 sum even when cs % 256 is
		// negative.
		bytes[pos++] = (byte) (cs % 256);
		bytes[pos++] = 0x16;

		Frame frame = new Frame();
		// Copies just the used part of the scratch buffer so the frame carries no trailing zeros.
		byte[] sendBytes = new byte[pos];
		for (int i = 0; i < pos; i++) {
			sendBytes[i] = bytes[i];
		}
		frame.setBytes(sendBytes);

		return frame;
	}

	/**
	 * Returns the data field for one DI before the 0x33 offset. PASSWORD and OPERATORID are read
	 * for every DI. The DI string picks a branch by exact match or by substring test, and branch
	 * order matters since several tests overlap. Most branches return DI, password and operator
	 * code in bytes 0 to 11 and the value from byte 12. If no branch matches, the result is null.
	 */
	public static byte[] genWriteData (String DI, Map paraMap)
	{
		byte[] data = null;
		// Converted with CommUtils.hex2BinaryLH below; unlike the operator code it is not padded
		// or cut here.
		String password = paraMap.get("PASSWORD").toString(); // 密码,发送时按协议加0x33
		String operatorId = paraMap.get("OPERATORID").toString(); // 操作者代码

		// Operator code is forced to eight hex digits: "123" becomes "00000123" and a longer code
		// keeps its first eight characters.
		if(operatorId.length() < 8)
		{
			operatorId = "00000000".substring(0, 8-operatorId.length()) + operatorId;
		}
		else if(operatorId.length() > 8)
		{
			operatorId = operatorId.substring(0, 8);
		}

		// Catches DIs such as "040100XX", "040200XX" or "04000AXX" but not the exact block DIs
		// "04010000", "04020000" and "04000A01", and replaces the last two characters with a block
		// number from the map.
		if(!(DI.equals("04010000") || DI.equals("04020000") || DI.equals("04000A01")) && (DI.toUpperCase().indexOf("040100XX") != -1
				|| DI.toUpperCase().indexOf("040200XX")!= -1 || DI.toUpperCase().indexOf("04000AXX") != -1))
		{
			String blockXh = "";
			/**
			 * 当前套日时段数据块
			 */
			if(DI.indexOf("040100") != -1 || DI.indexOf("040200") != -1) // 编程当前套日时段或备用套日时段
			{
				// Chooses the map key "dayTable1BlockXh" for 040100 and "dayTable2BlockXh" for
				// 040200.
				String xh = "1";
				if(DI.indexOf("040200") != -1)
				{
					xh = "2";
				}
				// 对每一个套日时段内的每一个日时段表单独写
				blockXh = paraMap.get("dayTable"+xh+"BlockXh").toString(); // 日时段表序号
			}
			/**
			 * 负荷记录块
			 */
			else if(DI.indexOf("04000A") != -1)
			{
				// For the 04000A family the block number is the loadRecordInterval entry.
				blockXh = paraMap.get("loadRecordInterval").toString();
			}

			// 数据块序号补足两位
			if(blockXh.length() == 1)
			{
				// A one-digit block number gets a leading zero: "3" gives "03", so "040100XX"
				// becomes "04010003".
				blockXh = "0" + blockXh;
			}

			// Keeps the first six DI characters and appends the block number; a blank block number
			// leaves a six-character DI.
			DI = DI.substring(0, 6) + blockXh;
		}

		// The week-table placeholders take their last two characters from FirstWeekTable or
		// SecondWeekTable; later branches test these with indexOf("040101") and indexOf("040201").
		if(DI.toUpperCase().equals("040101XX") || DI.toUpperCase().equals("040201XX"))
		{
			if(DI.toUpperCase().equals("040101XX")) // 第一时区日时段表数
			{
				DI = "040101" + paraMap.get("FirstWeekTable").toString();
			}
			else if(DI.toUpperCase().equals("040201XX")) // 第二时区的日时段表数
			{
				DI = "040201" + paraMap.get("SecondWeekTable").toString();
			}
		}

		// holidayxx is a decimal number written into the DI as hex: "12" gives "c", padded to
		// "0c", so the DI becomes "0403000c" in lower case.
		if(DI.toUpperCase().equals("040300XX"))
		{
			String holidayxx = paraMap.get("holidayxx").toString();

			String hexString = Integer.toHexString(Integer.parseInt(holidayxx));

			if(hexString.length() < 2)
			{
				hexString = "0" + hexString;
			}

			DI = "040300" + hexString;

			// 将holiday0数据复制到按DI命名的键
			paraMap.put("holiday" + DI, paraMap.get("holiday0"));
			paraMap.put("holiday" + DI + "Mid", paraMap.get("holiday0Mid"));
		}
		if(DI.toUpperCase().equals("04091AXX"))
		{
			// Both placeholders take the appended characters straight from the map without
			// padding.
			DI = "04091A" + paraMap.get("DayTableOfLoadControlOndemandset").toString();
		}
		if(DI.toUpperCase().equals("040921XX"))
		{
			DI = "040921" + paraMap.get("DayTableOfAPNControlset").toString();
		}

		// Most branches below copy bytes 0 to 3 of each of these arrays, so the DI, password and
		// operator conversions must yield at least four bytes each for those layouts.
		byte[] diBytes = CommUtils.hex2BinaryLH(DI);
		byte[] passwordBytes = CommUtils.hex2BinaryLH(password);
		byte[] operatorBytes = CommUtils.hex2BinaryLH(operatorId);

		// For DI "16" the data are just four time bytes with no DI or password. The text must have
		// two-character fields at positions 0, 3, 6 and 9 with one separator between each, for
		// example "12-31 23:59" gives "12312359".
		if(DI.equals("16")) // 冻结命令
		{
			String time = paraMap.get("freezeCommand").toString();   // 冻结时标
			time = time.substring(0, 2) + time.substring(3, 5) + time.substring(6, 8) +  time.substring(9, 11);
			data = CommUtils.hex2BinaryLH(time);
		}
		else if(DI.equals("1D")) // 多功能端子输出
		{
			String dataValue = paraMap.get("muxOutput").toString();             // 输出类型
			// For DI "1D" the data are the converted muxOutput text alone.
			data = CommUtils.hex2BinaryLH(dataValue);
		}
		else if(DI.equals("04000101"))
		{
			// Date write: the value comes from meterDate in yyyy-MM-dd form and goes out as four
			// two-digit fields year, month, day and weekday.
			String yyMMddww = "";
			String meterDate = paraMap.get("meterDate").toString();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = sdf.parse(meterDate);

				Calendar cal = Calendar.getInstance();
				cal.setTime(date);

				// The year keeps only its offset from 2000, so years in the 2000s give their last
				// two digits and earlier years would go negative.
				int yy = cal.get(Calendar.YEAR) - 2000;
				// Calendar months start at 0, hence the +1.
				int mm = cal.get(Calendar.MONTH)+1;
				int day = cal.get(Calendar.DATE);
				// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the week field is 0 for
				// Sunday through 6 for Saturday.
				int week = cal.get(Calendar.DAY_OF_WEEK)-1;

				// The decimal digits are then passed as hex text, so each two-digit field keeps
				// its digits in one byte.
				yyMMddww = String.format("%02d", yy) + String.format("%02d", mm) + String.format("%02d", day) + String.format("%02d", week);
			} catch (ParseException e) {
				// A date that cannot be parsed is rethrown unchecked, so the caller gets a
				// RuntimeException rather than a null frame.
				throw new RuntimeException(e);
			}

			byte[] dateBytes = CommUtils.hex2BinaryLH(yyMMddww);

			// Sixteen bytes: DI 0-3, password 4-7, operator 8-11 and the date bytes 12-15.
			data = new byte[16];
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
				data[i+12] = dateBytes[i];
			}

			return data;
		}
		else if(DI.equals("04000102"))
		{
			// Time write: meterTime must hold two-digit hours, minutes and seconds at positions 0,
			// 3 and 6, as in "23:59:58", giving three bytes at 12-14.
			String hhmmss = "";
			String meterTime = paraMap.get("meterTime").toString();
			String hh = meterTime.substring(0, 2);
			String mm = meterTime.substring(3, 5);
			String ss = meterTime.substring(6, 8);

			hhmmss = hh+mm+ss;

			byte[] timeBytes = CommUtils.hex2BinaryLH(hhmmss);
			data = new byte[15];
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			data[12] = timeBytes[0];
			data[13] = timeBytes[1];
			data[14] = timeBytes[2];

			return data;
		}
		else if(DI.equals("04001009"))
		{
			// The sts text is copied as raw bytes in the platform default charset, not converted
			// from hex.
			String sts = paraMap.get("sts").toString();
			byte[] timeBytes = sts.getBytes();
			data = new byte[32];
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			// Exactly twenty text bytes fill positions 12-31; a shorter sts throws
			// ArrayIndexOutOfBoundsException and anything past twenty bytes is ignored.
			for(int i = 12; i < 32; i++)
			{
				data[i] = timeBytes[i-12];
			}

			return data;
		}
		else if(DI.equals("04000106") || DI.equals("04000107") || DI.equals("04000108"))
		{
			// The three switch-time DIs share one layout and differ only in the map key read.
			String time = "";

			if(DI.equals("04000106"))
			{
				time = paraMap.get("yearSwitchTime").toString();
			}
			else if(DI.equals("04000107"))
			{
				time = paraMap.get("daySwitchTime").toString();
			}
			else if(DI.equals("04000108"))
			{
				time = paraMap.get("priceSwitchTime").toString();
			}

			// With four-byte DI, password and operator arrays this is 17 bytes, leaving five for
			// the time.
			data = new byte[diBytes.length+operatorBytes.length+passwordBytes.length+5];
			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			// 取年(后两位)月日时分
			String timeStr = time.substring(2, 4);
			timeStr += time.substring(5, 7);
			timeStr += time.substring(8, 10);
			timeStr += time.substring(11, 13);
			timeStr += time.substring(14, 16);

			byte[] timeBytes = CommUtils.hex2BinaryLH(timeStr);
			for(int i = 0; i < timeBytes.length; i++){
				data[index+i] = timeBytes[i];
			}

			return data;
		}
		/******************** 负荷记录曲线 *****************/
		else if(DI.equals("04000901"))
		{
			// Builds a bit mask from a String[] of bit positions; entry 0 is skipped and each
			// later entry sets 1 shifted by its value.
			int dataValue = 0;
			Object loadProfileByte = paraMap.get("loadProfileByte");		 

			if(loadProfileByte != null)
			{
				String[] byteArray = (String[])loadProfileByte;

				// For {"x", "0", "2"} the mask is 1 + 4 = 5. A repeated position adds twice, so
				// "1", "1" gives 4, and positions of 8 or more are lost in the byte cast. A null
				// entry leaves the mask at 0.
				for(int j = 1; j < byteArray.length; j++)
				{
					dataValue += (1 << Integer.parseInt(byteArray[j]));
				}
			}

			byte[] valueBytes = new byte[1];
			valueBytes[0] = (byte)dataValue;

			data = new byte[13];
			int index = 0;

			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			data[index] = valueBytes[0];

			return data;
		}
		else if(DI.equals("04000103") || DI.equals("04000104") || DI.equals("04000601") || DI.equals("04000602")
				|| DI.equals("04000603") || DI.equals("04092000")|| DI.equals("04000602"))
		{

			// One-byte parameters. Some are read as hex text, so "15" becomes 0x15; others are
			// built from separate bit entries.
			int num = 0;
			String key = "";
			if(DI.equals("04000103"))
			{
				key = "mdmPeriod";
				num = Integer.parseInt(paraMap.get(key).toString(), 16);
			}
			else if(DI.equals("04000104"))
			{
				key = "mdmSlideTime";
				num = Integer.parseInt(paraMap.get(key).toString(), 16);
			}
			else if(DI.equals("04000601"))
			{
				String bit3 = paraMap.get("combActiveEnergyBit3").toString(); 
				String bit2 = paraMap.get("combActiveEnergyBit2").toString(); 
				String bit1 = paraMap.get("combActiveEnergyBit1").toString(); 
				String bit0 = paraMap.get("combActiveEnergyBit0").toString();
				// Bits are concatenated most significant first and read in base 2: bit3..bit0 of
				// "1","0","1","1" give 1011, which is 11. Each entry must be "0" or "1" or
				// parseInt throws.
				num = Integer.parseInt(bit3 +bit2 +bit1 +bit0, 2);
			}
			else if(DI.equals("04000602")){
				String bit7 = paraMap.get("combReactiveEnergy1Bit7").toString();
				String bit6 = paraMap.get("combReactiveEnergy1Bit6").toString();
				String bit5 = paraMap.get("combReactiveEnergy1Bit5").toString();
				String bit4 = paraMap.get("combReactiveEnergy1Bit4").toString();
				String bit3 = paraMap.get("combReactiveEnergy1Bit3").toString();
				String bit2 = paraMap.get("combReactiveEnergy1Bit2").toString();
				String bit1 = paraMap.get("combReactiveEnergy1Bit1").toString();
				String bit0 = paraMap.get("combReactiveEnergy1Bit0").toString();
				num = Integer.parseInt(bit7 + bit6 + bit5 + bit4 + bit3 + bit2 + bit1 + bit0, 2);
			}
			else if(DI.equals("04000603")){
				String bit7 = paraMap.get("combReactiveEnergy2Bit7").toString();
				String bit6 = paraMap.get("combReactiveEnergy2Bit6").toString();
				String bit5 = paraMap.get("combReactiveEnergy2Bit5").toString();
				String bit4 = paraMap.get("combReactiveEnergy2Bit4").toString();
				String bit3 = paraMap.get("combReactiveEnergy2Bit3").toString();
				String bit2 = paraMap.get("combReactiveEnergy2Bit2").toString();
				String bit1 = paraMap.get("combReactiveEnergy2Bit1").toString();
				String bit0 = paraMap.get("combReactiveEnergy2Bit0").toString();
				num = Integer.parseInt(bit7 + bit6 + bit5 + bit4 + bit3 + bit2 + bit1 + bit0, 2);
			}
			else if(DI.equals("04092000"))
			{
				key = "apnswitchoff";
				num = Integer.parseInt(paraMap.get(key).toString(), 16);
			}

			// With four-byte DI, password and operator this is 13 bytes, the value byte at 12.
			data = new byte[diBytes.length+operatorBytes.length+passwordBytes.length+1];

			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			data[index] = (byte)num;

			return data;
		}
		else if(DI.equals("04000201") || DI.equals("04000202") || DI.equals("04000203") || DI.equals("04000204"))
		{
			// Counts for sections, day tables, periods and the txx entry, each read as hex text
			// into one byte.
			int num = 0;
			String key = "";
			if(DI.equals("04000201"))
			{
				key = "sectionNum";
			}
			else if(DI.equals("04000202"))
			{
				key = "dayTableNum";
			}
			else if(DI.equals("04000203"))
			{
				key = "periodNum";
			}
			else if(DI.equals("04000204"))
			{
				key = "txxNum";
			}

			num = Integer.parseInt(paraMap.get(key).toString(), 16);

			data = new byte[diBytes.length+operatorBytes.length+passwordBytes.length+1];

			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			data[index] = (byte)num;

			return data;
		}
		else if(DI.equals("04000205"))
		{
			// The holiday count is padded to four hex digits, so "254" becomes "0254", and the two
			// bytes from hex2Binary are written in swapped order at 12 and 13.
			String holidayNum = paraMap.get("holidayNum").toString();

			if(holidayNum.length() < 4)
			{
				holidayNum = "0000".substring(0, 4-holidayNum.length()) + holidayNum;
			}

			byte[] valueBytes = CommUtils.hex2Binary(holidayNum);

			data = new byte[diBytes.length+operatorBytes.length+passwordBytes.length+2];

			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			data[index] = valueBytes[1];
			data[index+1] = valueBytes[0];

			return data;
		}
		else if(DI.equals("04000A01"))
		{
			// loadRecordTime needs two-character fields at positions 0, 3, 6 and 9; the four
			// resulting bytes go to 12-15. This branch, like the ones after it, ends at the final
			// return rather than returning here.
			String dataValue = paraMap.get("loadRecordTime").toString();
			dataValue = dataValue.substring(0, 2)+dataValue.substring(3, 5)+dataValue.substring(6, 8)+dataValue.substring(9, 11);
			byte[] valueBytes = CommUtils.hex2BinaryLH(dataValue);

			data = new byte[16];
			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			data[index] = valueBytes[0];
			data[index+1] = valueBytes[1];
			data[index+2] = valueBytes[2];
			data[index+3] = valueBytes[3];
		}
		else if(DI.equals("04040104"))
		{
			// display4 must convert to at least five bytes; exactly five are copied to 12-16.
			String dataValue = paraMap.get("display4").toString();
			byte[] valueBytes = CommUtils.hex2BinaryLH(dataValue);

			data = new byte[17];
			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			data[index    ] = valueBytes[0];
			data[index + 1] = valueBytes[1];
			data[index + 2] = valueBytes[2];
			data[index + 3] = valueBytes[3];
			data[index + 4] = valueBytes[4];
		}
		else if(DI.equals("04001010"))
		{
			// The value is the constant padded to four hex digits followed by the water meter id;
			// six converted bytes are copied, so the id needs at least eight hex digits.
			String waterMeterId = paraMap.get("waterMeterId").toString();
			String constant = paraMap.get("constant").toString();

			if(constant.length() < 4)
			{
				constant = "0000".substring(0, 4-constant.length()) + constant;
			}

			String dataValue = constant+waterMeterId;

			byte[] valueBytes = CommUtils.hex2BinaryLH(dataValue);

			data = new byte[18];
			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			data[index] = valueBytes[0];
			data[index+1] = valueBytes[1];
			data[index+2] = valueBytes[2];
			data[index+3] = valueBytes[3];
			data[index+4] = valueBytes[4];
			data[index+5] = valueBytes[5];
		}
		else if(DI.equals("04090201") || DI.equals("04090301"))
		{
			String threshhold = "";

			if(DI.equals("04090201"))
			{
				threshhold = paraMap.get("uvthreshhold").toString();
			}
			else if(DI.equals("04090301"))
			{
				threshhold = paraMap.get("ovthreshhold").toString();
			}

			// Threshold is turned into four digits with one decimal place implied.
			int x = threshhold.indexOf(".");

			if(x == -1)
			{
				// Without a dot, a value of up to three digits is left-padded to three and gets a
				// trailing "0": "220" gives "2200" and "22" gives "0220". A four-digit value is
				// used as is; five or more digits make substring throw.
				if(threshhold.length() != 4)
				{
					threshhold = "000".substring(0, 3-threshhold.length()) + threshhold + "0";
				}
			}
			else
			{
				// With a dot, only the first decimal digit is kept and the result is padded to
				// four: "220.5" gives "2205" and "22.55" gives "0225". A dot must be followed by
				// at least one digit.
				threshhold = threshhold.substring(0, x) + threshhold.substring(x + 1, x + 2);
				threshhold = "0000".substring(0, 4-threshhold.length()) + threshhold;
			}

			byte[] valueBytes = CommUtils.hex2BinaryLH(threshhold);

			data = new byte[14];
			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			data[index] = valueBytes[0];
			data[index+1] = valueBytes[1];
		}
		else if(DI.equals("04090601") || DI.equals("04091001") || DI.equals("04091101"))
		{
			// These limits become four digits: two integer digits and two decimals.
			String Dvalue = "";

			if(DI.equals("04090601"))
			{
				Dvalue = paraMap.get("cunblimit").toString();
			}
			else if(DI.equals("04091001"))
			{
				Dvalue = paraMap.get("lcthreshhold").toString();
			}
			else if(DI.equals("04091101"))
			{
				Dvalue = paraMap.get("lcodthreshhold").toString();
			}

			int x = Dvalue.indexOf(".");

			if(x == -1)
			{
				// Integer input: "5" gives "0500" and "12" gives "1200"; longer input only prints
				// "invalid" and is sent unchanged.
				if(Dvalue.length() == 1)
				{
					Dvalue = "0" + Dvalue + "00";
				}
				else if(Dvalue.length() == 2)
				{
					Dvalue = Dvalue + "00";
				}
				else
				{
					System.out.println("invalid");
				}
			}
			else
			{
				int beforep = Dvalue.substring(0, x).length();
				int afterp = Dvalue.substring(x + 1).length();

				// Decimal input: "5.5" gives "0550", "5.25" gives "0525", "12.5" gives "1250",
				// "12.25" gives "1225"; other shapes are left as typed.
				if(beforep == 1 && afterp == 1)
				{
					Dvalue = "0" + Dvalue.substring(0, 1) + Dvalue.substring(2, 3) + "0";
				}
				else if(beforep == 1 && afterp == 2)
				{
					Dvalue = "0" + Dvalue.substring(0, 1) + Dvalue.substring(2, 4);
				}
				else if(beforep == 2 && afterp == 1)
				{
					Dvalue = Dvalue.substring(0, 2) + Dvalue.substring(3, 4) + "0";
				}
				else if(beforep == 2 && afterp == 2)
				{
					Dvalue = Dvalue.substring(0, 2) + Dvalue.substring(3, 5);
				}
			}

			byte[] valueBytes = CommUtils.hex2BinaryLH(Dvalue);
			data = new byte[14];
			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			data[index] = valueBytes[0];
			data[index+1] = valueBytes[1];
		}
		else if(DI.equals("04090E01"))
		{
			// The power-factor limit becomes four digits with three decimals implied, assuming one
			// integer digit.
			String Dvalue = paraMap.get("pflimitthreshhold").toString();
			int x = Dvalue.indexOf(".");

			if(x == -1)
			{
				// "1" gives "1000"; with a dot, "0.9" gives "0900", "0.95" gives "0950" and
				// "0.955" gives "0955".
				Dvalue += "000";
			}
			else
			{
				int afterp = Dvalue.substring(x + 1).length();

				if(afterp == 1)
				{
					Dvalue = Dvalue.substring(0, 1) + Dvalue.substring(2, 3) + "00";
				}
				else if(afterp == 2)
				{
					Dvalue = Dvalue.substring(0, 1) + Dvalue.substring(2, 4) + "0";
				}
				else if(afterp == 3)
				{
					Dvalue = Dvalue.substring(0, 1)+ Dvalue.substring(2);
				}
			}

			byte[] valueBytes = CommUtils.hex2BinaryLH(Dvalue);
			data = new byte[14];
			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			data[index] = valueBytes[0];
			data[index+1] = valueBytes[1];
		}
		else if(DI.indexOf("04000A") != -1)
		{
			String xx = "";

			// When FROM is "CR", the map key is prefixed with the DI's last two characters, so
			// each block reads its own entry; otherwise the plain key is used.
			if(paraMap.get("FROM") != null && paraMap.get("FROM").toString().equals("CR"))
			{
				xx = DI.substring(6, 8);
			}

			String dataValue = paraMap.get(xx+"loadRecordIntervalTime").toString();
			// Pads the interval to four hex digits, so "30" gives "0030"; more than four
			// characters makes substring throw.
			dataValue = "0000".substring(0, 4-dataValue.length()) + dataValue;
			byte[] valueBytes = CommUtils.hex2BinaryLH(dataValue);

			data = new byte[14];
			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			data[index] = valueBytes[0];
			data[index+1] = valueBytes[1];
		}
		else if(DI.equals("04010000") || DI.equals("04020000"))
		{
			// Year table: up to 14 entries of date text and table number, read until the first
			// blank entry.
			String[] mmddArray = new String[14];/** 存储日期mmdd(月日) */
			String[] nnArray = new String[14];/** 存储年时区表 */
			String xh = "1";
			if(DI.equals("04020000"))
			{
				xh = "2";
			}

			int count = 0;
			for(count = 0; count < 14; count++)
			{
				// Each key must exist up to the first blank entry, or toString throws; the loop
				// stops there, so count is the number of filled entries.
				mmddArray[count] = paraMap.get("yearTable"+xh+"mmdd"+count).toString(); // 年时间表日期MMDD
				nnArray[count] = paraMap.get("yearTable"+xh+"nn"+count).toString(); // 年时间表号NN
				if(mmddArray[count].trim().equals("") || nnArray[count].trim().equals(""))
				{
					break;
				}
				if(nnArray[count].length() == 1)
				{
					nnArray[count] = "0"+nnArray[count];
				}

			}
			String str = "";
			String dataString = "";
			// Three bytes per entry after the 12-byte header.
			data = new byte[12 + 3*count];


			for(int m = 0; m < count; m++)
			{
				// Each entry becomes table number, day, month: number "1" with date "03-15" gives
				// "011503". The date must have month at 0-1 and day at 3-4.
				str = nnArray[m]+mmddArray[m].substring(3, 5)+mmddArray[m].substring(0, 2);
				dataString = dataString + str;
			}

			byte[] dataBytes = CommUtils.hex2Binary(dataString);

			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;
			for (int n = 0; n < dataBytes.length; n++)
			{
				data[index + n] = dataBytes[n];
			}
		}
		/**
		 * 当前套日时段数据块
		 */
		else if(DI.indexOf("040100") != -1 || DI.indexOf("040200") != -1)
		{
			// Day-table block: the same three-bytes-per-entry layout as the year table, with hh:mm
			// times instead of dates.
			String[] mmddArray = new String[14];/** 存储时分hhmm */
			String[] nnArray = new String[14];/** 存储日时段表号 */
			String xh = "1";
			if(DI.indexOf("040200") != -1)
			{
				xh = "2";
			}

			int count = 0;
			String xx = "";

			if(paraMap.get("FROM") != null && paraMap.get("FROM").toString().equals("CR"))
			{
				xx = DI.substring(6, 8);
			}

			for(count = 0; count < 14; count++)
			{
				mmddArray[count] = paraMap.get(xx+"dayTable"+xh+"hhmm"+count).toString(); // 日时段表小时分钟
				nnArray[count] = paraMap.get(xx+"dayTable"+xh+"nn"+count).toString(); // 日时间表号

				if(mmddArray[count].trim().equals("") || nnArray[count].trim().equals(""))
				{
					break;
				}

				if(nnArray[count].length() == 1)
				{
					nnArray[count] = "0"+nnArray[count];
				}
			}

			String str = "";
			String dataString = "";
			data = new byte[12 + 3*count];

			for(int m = 0; m < count; m++)
			{
				// Entry "08:30" with table number "2" gives "023008": number, minutes, hours.
				str = nnArray[m]+mmddArray[m].substring(3, 5)+mmddArray[m].substring(0, 2);
				dataString = dataString + str;
			}

			byte[] dataBytes = CommUtils.hex2Binary(dataString);

			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;
			for (int n = 0; n < dataBytes.length; n++)
			{
				data[index + n] = dataBytes[n];
			}
		}
		else if(DI.indexOf("04091A") != -1 || DI.indexOf("040921") != -1)
		{
			// Same day-table layout with at most 10 entries, using table index 3 for 04091A and 4
			// for 040921.
			String[] mmddArray = new String[10];/** 存储时分hhmm */
			String[] nnArray = new String[10];/** 存储日时段表号 */
			String xh = "3";
			if(DI.indexOf("040921") != -1)
			{
				xh = "4";
			}

			int count = 0;
			String xx = "";

			if(paraMap.get("FROM") != null && paraMap.get("FROM").toString().equals("CR"))
			{
				xx = DI.substring(6, 8);
			}

			for(count = 0; count < 10; count++)
			{
				mmddArray[count] = paraMap.get(xx+"dayTable"+xh+"hhmm"+count).toString(); // 日时段表小时分钟
				nnArray[count] = paraMap.get(xx+"dayTable"+xh+"nn"+count).toString(); // 日时间表号

				if(mmddArray[count].trim().equals("") || nnArray[count].trim().equals(""))
				{
					break;
				}

				if(nnArray[count].length() == 1)
				{
					nnArray[count] = "0"+nnArray[count];
				}
			}

			String str = "";
			String dataString = "";
			data = new byte[12 + 3*count];

			for(int m = 0; m < count; m++)
			{
				str = nnArray[m]+mmddArray[m].substring(3, 5)+mmddArray[m].substring(0, 2);
				dataString = dataString + str;
			}

			byte[] dataBytes = CommUtils.hex2Binary(dataString);

			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;
			for (int n = 0; n < dataBytes.length; n++)
			{
				data[index + n] = dataBytes[n];
			}
		}
		else if(DI.indexOf("040300") != -1)
		{
			// Holiday entry: the day-table number followed by day, month and two-digit year, four
			// bytes at 12-15.
			String xx = "";

			if(paraMap.get("FROM") != null && paraMap.get("FROM").toString().equals("CR"))
			{
				xx = DI.substring(6, 8);
			}

			String holiday = paraMap.get(xx+"holiday0").toString();
			String mid = paraMap.get(xx+"holiday0Mid").toString();           

			// The day-table number is padded to two digits: "5" gives "05".
			if(mid.length() < 2)
			{
				mid = "0" + mid;
			}
			data = new byte[16];
			// holiday must hold yyyy-MM-dd positions; with day-table "05" the result is "05", then
			// day, month and the year's last two digits.
			String dataString = mid + holiday.substring(8, 10) + holiday.substring(5, 7) + holiday.substring(2, 4);
			byte[] dataBytes = CommUtils.hex2Binary(dataString);

			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			for (int n = 0; n < dataBytes.length; n++)
			{
				data[index + n] = dataBytes[n];
			}
		}
		else if(DI.indexOf("04090B01") != -1)
		{
			// Load limit: two integer digits and four decimals, sent as three bytes.
			String dataValue = paraMap.get("loadLimit").toString(); 

			int dotIndex = dataValue.indexOf(".");
			String str1;
			String str2;
			if(dotIndex != -1)
			{
				str1 = dataValue.substring(0, dotIndex);
				str2 = dataValue.substring(dotIndex+1);
			}
			else
			{
				str1 = dataValue;
				str2 = "0000";
			}

			// The integer part keeps its last two digits and is left-padded to two; the decimals
			// keep the first four and are right-padded to four, or are "0000" without a dot.
			if(str1.length() > 2)
			{
				str1 = str1.substring(str1.length()-2);
			}
			else
			{
				str1 = "00".substring(0, 2-str1.length()) + str1;
			}

			if(str2.length() > 4)
			{
				str2 = str2.substring(0, 4);
			}
			else
			{
				str2 = str2+"0000".substring(0, 4-str2.length());
			}

			data = new byte[15];

			// Decimal pairs are swapped before the integer pair: "12.3456" gives "563412" and
			// "5.5" gives "005005". Only three of the 15 bytes hold the value, so byte 14 stays
			// zero.
			String dataString = str2.substring(2, 4) + str2.substring(0, 2) + str1;
			byte[] dataBytes = CommUtils.hex2Binary(dataString);

			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			for (int n = 0; n < dataBytes.length; n++)
			{
				data[index + n] = dataBytes[n];
			}
		}
		/**
		 * 阶梯电量
		 */
		else if(DI.indexOf("040600") != -1 || DI.indexOf("040602") != -1)
		{
			String value = new String();
			String type = "";
			if(DI.indexOf("040600") != -1)
			{
				type = "1";
			}
			else
			{
				type = "2";
			}

			// Ladder value 1 for 040600 and ladder value 2 for 040602.
			value = paraMap.get("ladderValue"+type+"Txx").toString();
			if (value.trim().equals(""))
			{
				value = "1";
			}

			String intStr = "";
			String subStr = "00";
			String dataStr = "";
			int dotIndex = -1;

			data = new byte[16];
			dotIndex = value.indexOf(".");
			if (dotIndex != -1)
			{
				intStr = value.substring(0, dotIndex);
				subStr = value.substring(dotIndex + 1);
			}
			else
			{
				intStr = value;
			}

			if (intStr.length() > 6)
			{
				intStr = intStr.substring(0, 6);
			}
			else
			{
				intStr = new String("000000").substring(0, 6-intStr.length())+intStr;
			}

			if (subStr.length() > 2)
			{
				subStr = subStr.substring(0, 2);
			}
			else
			{
				subStr = subStr+new String("00").substring(0, 2-subStr.length());
			}

			// The decimals are padded on the right and kept as one pair, and the integer part goes
			// out in pairs from the low end, so "123.45" gives "45230100". A blank value counts as
			// "1", and more than six integer digits keeps the first six.
			dataStr += subStr.substring(0, 2)+intStr.substring(4, 6)+intStr.substring(2, 4)+intStr.substring(0, 2);
			byte[] dataBytes = CommUtils.hex2Binary(dataStr);

			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			for (int n = 0; n < dataBytes.length; n++)
			{
				data[index + n] = dataBytes[n];
			}
		}
		/**
		 * 阶梯电价000000-999999.99
		 */
		else if(DI.indexOf("040601") != -1 || DI.indexOf("040603") != -1)
		{
			// Same eight-digit layout as the ladder value above: "7.5" gives "50070000".
			String value = new String();
			String type = "";
			if(DI.indexOf("040601") != -1)
			{
				type = "1";
			}
			else
			{
				type = "2";
			}

			// Ladder price 1 for 040601 and ladder price 2 for 040603.
			value = paraMap.get("ladderPrice"+type+"Txx").toString();
			if (value.trim().equals(""))
			{
				value = "1";
			}

			String intStr = "000000";
			String subStr = "00";
			String dataStr = "";
			int dotIndex = -1;

			data = new byte[16];
			dotIndex = value.indexOf(".");
			if (dotIndex != -1)
			{
				intStr = value.substring(0, dotIndex);
				subStr = value.substring(dotIndex + 1);
			}
			else
			{
				intStr = value;
			}

			if (intStr.length() > 6)
			{
				intStr = intStr.substring(0, 6);
			}
			else
			{
				intStr = new String("000000").substring(0, 6-intStr.length())+intStr;
			}

			if (subStr.length() > 2)
			{
				subStr = subStr.substring(0, 2);
			}
			else
			{
				subStr = subStr+new String("00").substring(0, 2-subStr.length());
			}

			dataStr += subStr.substring(0, 2)+intStr.substring(4, 6)+intStr.substring(2, 4)+intStr.substring(0, 2);
			byte[] dataBytes = CommUtils.hex2Binary(dataStr);

			int index = 0;
			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}
			index = 12;

			for (int n = 0; n < dataBytes.length; n++)
			{
				data[index + n] = dataBytes[n];
			}
		}
		/**
		 * 费率电价 0000.0000-9999.9999
		 */
		else if(DI.indexOf("040501") != -1 || DI.indexOf("040502") != -1)
		{
			// Rate price: four integer and four decimal digits in four bytes, lowest pair first.
			String value = new String();
			String type = "1";
			if(DI.indexOf("040502") != -1)
			{
				type = "2";
			}

			value = paraMap.get("priceRate"+type+"Txx").toString();
			if (value.trim().equals(""))
			{
				value = "1";
			}

			String intStr = "";
			String subStr = "0000";
			String dataStr = "";
			int dotIndex = -1;

			data = new byte[16];
			dotIndex = value.indexOf(".");
			if (dotIndex != -1)
			{
				intStr = value.substring(0, dotIndex);
				subStr = value.substring(dotIndex + 1);
			}
			else
			{
				intStr = value;
			}

			// The integer part keeps its last four digits and the decimals their first four, each
			// padded with zeros: "1.5" gives int "0001" and decimals "5000".
			if (intStr.length() > 4)
			{
				intStr = intStr.substring(intStr.length()-4);
			}
			else
			{
				intStr = "0000".substring(0, 4-intStr.length())+intStr;
			}

			if (subStr.length() > 4)
			{
				subStr = subStr.substring(0, 4);
			}
			else
			{
				subStr = subStr+"0000".substring(0, 4-subStr.length());
			}

			// Pairs go out decimals low pair, decimals high pair, integer low pair, integer high
			// pair: "1.5" gives "00500100".
			dataStr += subStr.substring(2, 4)+subStr.substring(0, 2)+intStr.substring(2, 4)+intStr.substring(0, 2);
			byte[] dataBytes = CommUtils.hex2Binary(dataStr);

			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			for (int n = 0; n < dataBytes.length; n++)
			{
				data[index + n] = dataBytes[n];
			}
		}
		else if(DI.equals("001A") || DI.equals("001B") || DI.equals("002A") || DI.equals("002B") || DI.equals("001C"))
		{
			// The time comes from limitedTimeOff if present, else limitedTimeOn, else LIMITEDTIME,
			// all in the yyyy-MM-dd HH-mm-ss shape.
			String limitedTime = "";
			if(paraMap.get("limitedTimeOff") == null){
				if(paraMap.get("limitedTimeOn") == null){
					limitedTime = paraMap.get("LIMITEDTIME").toString(); // YYYY-MM-dd HH-mm-ss
				}else{
					limitedTime = paraMap.get("limitedTimeOn").toString();// YYYY-MM-dd HH-mm-ss
				}
			}else{
				limitedTime = paraMap.get("limitedTimeOff").toString();// YYYY-MM-dd HH-mm-ss
			}

			// Two-digit year, month, day, hour, minute and second give twelve digits and so six
			// bytes.
			String time = limitedTime.substring(2, 4);
			time += limitedTime.substring(5, 7);
			time += limitedTime.substring(8, 10);
			time += limitedTime.substring(11, 13);
			time += limitedTime.substring(14, 16);
			time += limitedTime.substring(17, 19);

			byte[] timeBytes = CommUtils.hex2BinaryLH(time);
			data = new byte[16];

			// This layout differs: password 0-3, operator 4-7, then the two DI bytes at 8-9 and
			// the time at 10-15.
			for (int i = 0; i < 4; i++) {
				data[i] = passwordBytes[i];
				data[i+4] = operatorBytes[i];
			}			

			data[8] = diBytes[0];
			data[9] = diBytes[1];

			for (int i = 10; i < 16; i++) {
				data[i] = timeBytes[i-10];
			}
		}
		else if(DI.equals("07100101") || DI.equals("97100101"))
		{
			// These DIs carry two fixed value bytes after the usual 12-byte header.
			data = new byte[14];

			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}

			data[12] = 0x73;
			data[13] = (byte)0x95;   
		}
		else if(DI.equals("07100102") || DI.equals("97100102"))
		{
			data = new byte[14];

			for(int i = 0; i < 4; i++)
			{
				data[i] = diBytes[i];
				data[i+4] = passwordBytes[i];
				data[i+8] = operatorBytes[i];
			}

			data[12] = 0x59; 
			data[13] = 0x37;
		}
		else if(DI.equals("E03A"))
		{
			// Here the layout is DI then password, with no operator code, followed by one byte
			// read as hex.
			int num = 0;
			String key = "";
			key = "demandresetmode";

			num = Integer.parseInt(paraMap.get(key).toString(), 16);

			// Sized from the actual array lengths rather than four each.
			data = new byte[diBytes.length+passwordBytes.length + 1];
			for(int i = 0; i < diBytes.length; i++)
			{
				data[i] = diBytes[i];
			}

			for(int i = 0; i < passwordBytes.length; i++)
			{
				data[diBytes.length+i] = passwordBytes[i];
			}

			data[diBytes.length+passwordBytes.length] = (byte)num;

			return data;
		}
		/******************* APN设置 *****************/
		else if(DI.equals("E310"))
		{
			String dataString = paraMap.get("apn").toString(); 
			// APN text in a 30-byte zero-padded field after DI and password; longer text throws
			// ArrayIndexOutOfBoundsException.
			data = genAsciiDataBytes(diBytes, passwordBytes, dataString, 30);
		}
		else if(DI.equals("E311"))
		{
			String dataString = paraMap.get("user").toString(); 
			// User, password, DNS and server IP use 15-byte fields and the port a 5-byte field.
			data = genAsciiDataBytes(diBytes, passwordBytes, dataString, 15);
		}
		else if(DI.equals("E312"))
		{
			String dataString = paraMap.get("password").toString(); 
			data = genAsciiDataBytes(diBytes, passwordBytes, dataString, 15);
		}
		else if(DI.equals("E313"))
		{
			String dataString = paraMap.get("dns").toString(); 
			data = genAsciiDataBytes(diBytes, passwordBytes, dataString, 15);
		}
		else if(DI.equals("E315"))
		{
			String dataString = paraMap.get("serverIp").toString(); 
			data = genAsciiDataBytes(diBytes, passwordBytes, dataString, 15);
		}
		else if(DI.equals("E317"))
		{
			String dataString = paraMap.get("serverPort").toString(); 
			data = genAsciiDataBytes(diBytes, passwordBytes, dataString, 5);
		}
		else if(DI.equals("E31B")){
			String dataString = paraMap.get("ability").toString(); 

			data = new byte[diBytes.length + passwordBytes.length + 1];

			int index = 0;

			for(int i = 0; i < diBytes.length; i++)
			{   
				data[index+i] = diBytes[i];
			}
			index += diBytes.length;

			for(int i = 0; i < passwordBytes.length; i++)
			{   
				data[index+i] = passwordBytes[i];
			}

			index += passwordBytes.length;
			// Only the first byte of the converted ability text is kept.
			data[index] = CommUtils.hex2BinaryLH(dataString)[0];

			return data;
		}
		else if(DI.equals("E318")){  //心跳间隔
			// Heartbeat interval as a decimal number, 300 when the entry is missing or blank.
			Object heartString = paraMap.get("heart");

			int heart = 300;

			if(heartString != null && heartString.toString().trim().length() > 0){
				heart = Integer.parseInt(heartString.toString());
			}

			// Kept to 16 bits and written low byte first: 300 is 0x012C, so 0x2C then 0x01.
			heart &= 0xffff;

			data = new byte[diBytes.length + passwordBytes.length + 2];

			int index = 0;

			for(int i = 0; i < diBytes.length; i++)
			{   
				data[index+i] = diBytes[i];
			}
			index += diBytes.length;

			for(int i = 0; i < passwordBytes.length; i++)
			{      
				data[index+i] = passwordBytes[i];
			}

			index += passwordBytes.length;
			data[index] = (byte)(heart&0xff);
			data[index+1] = (byte)(heart>>8);

			return data;
		}
		/******************* 工作时间段 *****************/
		else if(DI.equals("E319")){
			// Each time must be HH:mm style; the text from position 3 and the first two characters
			// are read as hex, minutes before hours, so "08:30" gives 0x30 then 0x08.
			String workTimeFrom = paraMap.get("workTimeFrom").toString(); 
			String workTimeTo = paraMap.get("workTimeTo").toString(); 

			data = new byte[diBytes.length + passwordBytes.length + 4];

			int index = 0;

			for(int i = 0; i < diBytes.length; i++)
			{   
				data[index+i] = diBytes[i];
			}
			index += diBytes.length;

			for(int i = 0; i < passwordBytes.length; i++)
			{  
				data[index+i] = passwordBytes[i];
			}

			index += passwordBytes.length;
			data[index + 0] = (byte)Integer.parseInt(workTimeFrom.substring(3), 16);
			data[index + 1] = (byte)Integer.parseInt(workTimeFrom.substring(0, 2), 16);
			data[index + 2] = (byte)Integer.parseInt(workTimeTo.substring(3), 16);
			data[index + 3] = (byte)Integer.parseInt(workTimeTo.substring(0, 2), 16);

			return data;
		}
		else if(DI.equals("E31E"))
		{
			int index;

			// DI followed by four fixed bytes, with no password or operator code.
			data = new byte[diBytes.length + 4];

			for(int i = 0; i < diBytes.length; i++)
			{
				data[i] = diBytes[i];
			}

			index = diBytes.length;
			data[index] = 0x02;
			data[index+1] = 0x00;
			data[index+2] = 0x00;
			data[index+3] = 0x00;
		}
		else if(DI.equals("04000306") || DI.equals("04000307"))/** 变比 互感器倍率 */
		{
			// CT ratio for 04000306 and PT ratio for 04000307, padded to six hex digits: "100"
			// gives "000100", three bytes at 12-14.
			String key = "ctRatio";

			if(DI.equals("04000307"))
			{
				key = "ptRatio";
			}

			String ratio = paraMap.get(key).toString();

			if(ratio.length() < 6)
			{
				ratio = "000000".substring(0, 6-ratio.length()) + ratio;
			}

			data = new byte[15];
			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			byte[] dataBytes = CommUtils.hex2BinaryLH(ratio);

			data[index] = dataBytes[0];
			data[index+1] = dataBytes[1];
			data[index+2] = dataBytes[2];
		}
		else if(DI.indexOf("04000801") != -1)/** 期间及周休日控制表1 */
		{
			// Seven weekday flags, each "1" when absent.
			Object weekendMode0 = paraMap.get("weekendMode0");
			Object weekendMode1 = paraMap.get("weekendMode1");
			Object weekendMode2 = paraMap.get("weekendMode2");
			Object weekendMode3 = paraMap.get("weekendMode3");
			Object weekendMode4 = paraMap.get("weekendMode4");
			Object weekendMode5 = paraMap.get("weekendMode5");
			Object weekendMode6 = paraMap.get("weekendMode6");

			weekendMode0 = (weekendMode0 == null) ? "1" : weekendMode0;
			weekendMode1 = (weekendMode1 == null) ? "1" : weekendMode1;
			weekendMode2 = (weekendMode2 == null) ? "1" : weekendMode2;
			weekendMode3 = (weekendMode3 == null) ? "1" : weekendMode3;
			weekendMode4 = (weekendMode4 == null) ? "1" : weekendMode4;
			weekendMode5 = (weekendMode5 == null) ? "1" : weekendMode5;
			weekendMode6 = (weekendMode6 == null) ? "1" : weekendMode6;

			// Flag 6 is the most significant bit: all absent gives 1111111 = 127, and weekendMode0
			// = "0" alone gives 126. Flags other than "0" or "1" make parseInt throw.
			String weekedMode = weekendMode6.toString() + weekendMode5.toString() + weekendMode4.toString() + weekendMode3.toString() +
					weekendMode2.toString() + weekendMode1.toString() + weekendMode0.toString();

			int d = Integer.parseInt(weekedMode, 2);

			data = new byte[13];
			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			data[index] = (byte)d;
		}
		else if(DI.indexOf("04000802") != -1)/** 期间及周休日控制表2 */
		{
			String key = "weekendModeDayTable";

			// The day-table number is padded to two characters and read as hex: "5" gives 0x05 and
			// "12" gives 0x12.
			String d = paraMap.get(key).toString();

			if(d.length() < 2)
			{
				d = "0" + d;
			}

			data = new byte[13];
			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			data[index] = (byte)Integer.parseInt(d, 16);
		}
		else if(DI.equals("04001001") || DI.equals("04001002") || DI.equals("04001003") || DI.equals("04001004") || DI.equals("04001005"))/** 金额类参数 */
		{
			// Five amount DIs share this layout: amountAlarm1 by default, then alarm 2, overdraft,
			// corner and switch-on.
			String key = "amountAlarm1";

			if(DI.equals("04001002"))
			{
				key = "amountAlarm2";
			}
			else if(DI.equals("04001003"))
			{
				key = "amountOverdraft";
			}
			else if(DI.equals("04001004"))
			{
				key = "amountCorner";
			}
			else if(DI.equals("04001005"))
			{
				key = "amountSwitchOn";
			}

			String dataValue = paraMap.get(key).toString();
			int dotIndex = dataValue.indexOf(".");
			String data1;
			String data2;

			if(dotIndex == -1)
			{
				data1 = dataValue;
				data2 = "";
			}
			else
			{
				data1 = dataValue.substring(0, dotIndex);
				data2 = dataValue.substring(dotIndex + 1);
			}

			// The integer part is padded or cut to its last six digits and the decimals to two;
			// more than two decimals keeps the first two. "123.45" gives "00012345", four bytes.
			if(data1.length() <= 6)
			{
				data1 = "000000".substring(0, 6-data1.length()) + data1;
			}
			else
			{
				data1 = data1.substring(data1.length()-6);
			}

			if(data2.length() <= 2)
			{
				data2 = "00".substring(0, 2-data2.length()) + data2;
			}
			else
			{
				data2 = data2.substring(0, 2);
			}

			dataValue = data1 + data2;

			byte[] dataBytes = CommUtils.hex2BinaryLH(dataValue);

			data = new byte[16];
			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			data[index] = dataBytes[0];
			data[index+1] = dataBytes[1];
			data[index+2] = dataBytes[2];
			data[index+3] = dataBytes[3];
		}
		else if(DI.equals("04001203"))/** 定时冻结时间 */
		{
			// Drops the single separator at position 2 and keeps the rest: "12:30" gives "1230",
			// two bytes.
			String freezeTime = paraMap.get("freezeTime").toString();
			freezeTime = freezeTime.substring(0, 2) + freezeTime.substring(3);

			data = new byte[14];
			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			byte[] dataBytes = CommUtils.hex2BinaryLH(freezeTime);

			data[index] = dataBytes[0];
			data[index+1] = dataBytes[1];
		}
		else if(DI.equals("04000B01"))/** 月结日 */
		{
			String dataValue = paraMap.get("monthAccountDay1").toString();
			// Same shape as the freeze time: "01:00" gives "0100".
			dataValue = dataValue.substring(0, 2) + dataValue.substring(3);

			data = new byte[14];
			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			byte[] dataBytes = CommUtils.hex2BinaryLH(dataValue);

			data[index] = dataBytes[0];
			data[index+1] = dataBytes[1];
		}
		else if(DI.equals("0400100A") || DI.equals("0400100B"))/** 信息类表 */
		{
			String dataString = "";

			// 0400100A sends shortMessage1 and 0400100B sends shortMessage2.
			if(DI.equals("0400100A"))
			{
				dataString =  paraMap.get("shortMessage1").toString(); // 短信息
			}
			else
			{
				dataString =  paraMap.get("shortMessage2").toString(); // 短信息
			}

			// The width equals the message's byte count, so there is no padding; this layout
			// includes the operator code.
			data = genAsciiDataBytes(diBytes, passwordBytes, operatorBytes, dataString, dataString.getBytes().length);
		}
		else if(DI.equals("04090303") || DI.equals("04091203") || DI.equals("04091204") || DI.equals("04001401") || DI.equals("04092001"))/** 持续及延时时间 */
		{
			// Two-byte durations padded to four hex digits.
			String dataString = "";

			if(DI.equals("04090303"))
			{
				dataString =  paraMap.get("overvoltagesustainperiod").toString();
			}
			else if(DI.equals("04091203"))
			{
				dataString =  paraMap.get("frequencycontrolsustainperiod").toString();
				// The frequency-control periods are decimal input sent as hex: "300" gives "12c",
				// padded to "012c".
				dataString = Integer.toHexString(Integer.parseInt(dataString));
			}
			else if(DI.equals("04091204"))
			{
				dataString =  paraMap.get("frequencycontrolrestoresustainperiod").toString();
				dataString = Integer.toHexString(Integer.parseInt(dataString));
			}
			else if(DI.equals("04001401"))
			{
				dataString =  paraMap.get("relayoffdelay").toString();
			}
			else if(DI.equals("04092001"))
			{
				dataString =  paraMap.get("delayofapnswitchonmin").toString();
				// Minutes then hours, each padded to two digits: minutes "5" and hour "1" give
				// "0501".
				String dataString1 =  "00".substring(0, 2-dataString.length()) + dataString;
				dataString =  paraMap.get("delayofapnswitchonhour").toString();
				String dataString2 =  "00".substring(0, 2-dataString.length()) + dataString;
				dataString = dataString1+dataString2;
			}

			// The other durations are taken as hex text as typed; more than four characters makes
			// substring throw.
			dataString = "0000".substring(0, 4-dataString.length()) + dataString;

			data = new byte[14];
			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			byte[] dataBytes = CommUtils.hex2BinaryLH(dataString);

			data[index] = dataBytes[0];
			data[index+1] = dataBytes[1];
		}
		else if(DI.equals("04000C03") || DI.equals("04000C05"))/** 密码修改 */
		{
			// The new password for class 03 or 05; four converted bytes go to 12-15.
			String dataString = "";

			if(DI.equals("04000C03"))
			{
				dataString = paraMap.get("changepasswordclass03").toString();
			}
			else if(DI.equals("04000C05"))
			{
				dataString = paraMap.get("changepasswordclass05").toString();
			}

			data = new byte[16];
			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			byte[] dataBytes = CommUtils.hex2BinaryLH(dataString);

			data[index] = dataBytes[0];
			data[index+1] = dataBytes[1];
			data[index+2] = dataBytes[2];
			data[index+3] = dataBytes[3];
		}
		else if(DI.equals("04090602") || DI.equals("04090E02") || DI.equals("04091002") || DI.equals("04091003") ||
				DI.equals("04091102") || DI.equals("04091103") || DI.equals("04091104") || DI.equals("04091602") ||
				DI.equals("04091004") || DI.equals("04091603"))
		{
			// One-byte limits chosen by DI; the value text is used as hex digits.
			String dataString = "";

			if(DI.equals("04090602")) //过流报警限值
			{
				dataString = paraMap.get("currentusp").toString();
			}
			else if(DI.equals("04090E02")) //功率限值
			{
				dataString = paraMap.get("pflsp").toString();
			}
			else if(DI.equals("04091002")) //负荷控跳闸限值
			{
				dataString = paraMap.get("loadcsp").toString();
			}
			else if(DI.equals("04091003")) //负荷控允许合闸限值
			{
				dataString = paraMap.get("loadcrsp").toString();
			}
			else if(DI.equals("04091102")) //负荷紧急控跳闸限值
			{
				dataString = paraMap.get("loadcodsp").toString();
			}
			else if(DI.equals("04091103")) //负荷紧急控允许合闸限值
			{
				dataString = paraMap.get("loadcodrsp").toString();
			}
			else if(DI.equals("04091104")) //负荷紧急控跳闸延时限值
			{
				dataString = paraMap.get("ondemandtime").toString();
			}
			else if(DI.equals("04091602")) //合闸跳限值延时时间
			{
				dataString = paraMap.get("switchOffTime").toString();
			}
			else if(DI.equals("04091004")) //负荷控允许上调限值
			{
				dataString = paraMap.get("increLoadcrsp").toString();
			}
			else if(DI.equals("04091603")) //超保容量控制持续时间
			{
				dataString = paraMap.get("overSupCapSusPeriod").toString();
			}

			// A single digit gets a leading zero, "7" giving "07"; only the first converted byte
			// is sent.
			if(dataString.length() == 1)
			{
				dataString = "0" + dataString;
			}

			data = new byte[13];
			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			byte[] dataBytes = CommUtils.hex2BinaryLH(dataString);

			data[index] = dataBytes[0];
		}
		else if(DI.equals("04091201") || DI.equals("04091202") || DI.equals("04091601")) /** 频率限定值、超保容量限值 */
		{
			// Frequency and supply-capacity limits: two integer digits and two decimals.
			String dataValue = "";

			if(DI.equals("04091201"))
			{
				dataValue =  paraMap.get("fcthreshhold").toString();
			}
			else if(DI.equals("04091202"))
			{
				dataValue =  paraMap.get("fcrthreshhold").toString();
			}else if(DI.equals("04091601"))
			{
				dataValue =  paraMap.get("supplyCapacityLimits").toString();  //超保容量限值
			}

			int dotIndex = dataValue.indexOf(".");
			String str1;
			String str2;
			if(dotIndex != -1)
			{
				str1 = dataValue.substring(0, dotIndex);
				str2 = dataValue.substring(dotIndex+1);
			}
			else
			{
				str1 = dataValue;
				str2 = "00";
			}

			// The integer part keeps its last two digits, the decimals their first two: "50.25"
			// gives "2550" and "49.5" gives "5049". Only two bytes are written, so byte 14 of the
			// 15 stays zero.
			if(str1.length() > 2)
			{
				str1 = str1.substring(str1.length()-2);
			}
			else
			{
				str1 = "00".substring(0, 2-str1.length()) + str1;
			}

			if(str2.length() > 2)
			{
				str2 = str2.substring(0, 2);
			}
			else
			{
				str2 = str2+"00".substring(0, 2-str2.length());
			}

			data = new byte[15];

			String dataString = str2 + str1;
			byte[] dataBytes = CommUtils.hex2Binary(dataString);

			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			for (int n = 0; n < dataBytes.length; n++)
			{
				data[index + n] = dataBytes[n];
			}
		}
		else if(DI.equals("04091105") || DI.equals("04092003") || DI.indexOf("040101") != -1 || DI.indexOf("040201") != -1)/** 周表 */
		{
			// Table index: 1 for 04091105, 2 for 04092003, 3 for 040101 and 4 for 040201 DIs.
			String xh = "1";

			if(DI.equals("04092003"))
			{
				xh = "2";
			}
			else if(DI.indexOf("040101") != -1)
			{
				xh = "3";
			}
			else if(DI.indexOf("040201") != -1)
			{
				xh = "4";
			}

			String xx = "";

			// The block prefix applies only to the 040101 and 040201 week tables and only when
			// FROM is "CR".
			if((DI.indexOf("040101") != -1 || DI.indexOf("040201") != -1) && (paraMap.get("FROM") != null && paraMap.get("FROM").toString().equals("CR")))
			{
				xx = DI.substring(6, 8);
			}

			String dataString = "";

			// Seven day entries, each padded to two digits, give seven bytes at 12-18; every key
			// week<xh>0 to week<xh>6 must exist.
			for(int i = 0; i < 7; i++)
			{
				String dataValue = "";

				dataValue = paraMap.get(xx+"week"+xh+i).toString();

				if(dataValue.length() == 1)
				{
					dataValue = "0"+dataValue;
				}

				dataString += dataValue;
			}

			byte[] dataBytes = CommUtils.hex2Binary(dataString);

			data = new byte[19];
			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			for (int n = 0; n < dataBytes.length; n++)
			{
				data[index + n] = dataBytes[n];
			}
		}
		else if(DI.equals("04092004"))/** APN 继电器控制地址 */
		{
			// acdRelayAddress must be a String[] with at least five entries.
			String[] acdAddress = (String[])paraMap.get("acdRelayAddress");
			String dataString = "";

			for(int i = 0; i < 5; i++)
			{
				// Each address is trimmed and left-padded to 12 hex digits, six bytes, and the
				// byte order is passed through byteToHexStringLH before the final conversion; five
				// addresses fill bytes 12-41.
				if(acdAddress[i].trim().length() < 12)
				{
					acdAddress[i] = "000000000000".substring(0, 12-acdAddress[i].trim().length()) + acdAddress[i].trim();
				}

				dataString += CommUtils.byteToHexStringLH(CommUtils.hex2Binary(acdAddress[i]));
			}

			byte[] dataBytes = CommUtils.hex2Binary(dataString);

			data = new byte[42];
			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			for (int n = 0; n < dataBytes.length; n++)
			{
				data[index + n] = dataBytes[n];
			}
		}
		else if(DI.equals("04001402"))/** 继电器输出方式 */
		{
			// Each of four flags sets its low bit on "1" (8, 4, 2, 1) or its high bit on "0" (128,
			// 64, 32, 16), and sets nothing when missing or anything else.
			int num = 0;
			Object bit3 = paraMap.get("loadcontrolbyte3");
			Object bit2 = paraMap.get("loadcontrolbyte2");
			Object bit1 = paraMap.get("loadcontrolbyte1");
			Object bit0 = paraMap.get("loadcontrolbyte0");

			bit3 = (bit3 == null) ? "" : bit3;
			bit2 = (bit2 == null) ? "" : bit2;
			bit1 = (bit1 == null) ? "" : bit1;
			bit0 = (bit0 == null) ? "" : bit0;

			// bit3 = "1" and bit0 = "0" with the others missing give 8 + 16 = 24.
			if(bit3.toString().equals("1"))
			{
				num += 8;
			}
			else if(bit3.toString().equals("0"))
			{
				num += 128;
			}

			if(bit2.toString().equals("1"))
			{
				num += 4;
			}
			else if(bit2.toString().equals("0"))
			{
				num += 64;
			}

			if(bit1.toString().equals("1"))
			{
				num += 2;
			}
			else if(bit1.toString().equals("0"))
			{
				num += 32;
			}

			if(bit0.toString().equals("1"))
			{
				num += 1;
			}
			else if(bit0.toString().equals("0"))
			{
				num += 16;
			}

			byte[] valueBytes = new byte[1];
			valueBytes[0] = (byte)num;

			data = new byte[13];
			int index = 0;
			for(int n = 0; n < 4; n++)
			{
				data[n] = diBytes[n];
				data[n+4] = passwordBytes[n];
				data[n+8] = operatorBytes[n];
			}
			index = 12;

			data[index] = valueBytes[0];
		}
		else if(DI.equals("C03A") || DI.equals("C03B") || DI.equals("C03C") || DI.equals("C03D")){
			// DI followed by password only, with no value bytes.
			data = new byte[diBytes.length+passwordBytes.length];
			int index = 0;

			for(int i = 0; i < diBytes.length; i++){
				data[index+i] = diBytes[i];
			}

			index += diBytes.length;

			for(int i = 0; i < passwordBytes.length; i++){
				data[index+i] = passwordBytes[i];
			}

			index += passwordBytes.length;
		}
		else if(DI.equals("C010"))
		{
			// Same date handling as 04000101 but from meterDate97, in a shorter layout: two DI
			// bytes, password 2-5, date 6-9.
			String yyMMddww = "";
			String meterDate = paraMap.get("meterDate97").toString();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = sdf.parse(meterDate);

				Calendar cal = Calendar.getInstance();
				cal.setTime(date);

				int yy = cal.get(Calendar.YEAR) - 2000;
				int mm = cal.get(Calendar.MONTH)+1;
				int day = cal.get(Calendar.DATE);
				int week = cal.get(Calendar.DAY_OF_WEEK)-1;

				yyMMddww = String.format("%02d", yy) + String.format("%02d", mm) + String.format("%02d", day) + String.format("%02d", week);
			} catch (ParseException e) {
				throw new RuntimeException(e);
			}

			byte[] dateBytes = CommUtils.hex2BinaryLH(yyMMddww);

			data = new byte[10];

			data[0] = diBytes[0];
			data[1] = diBytes[1];

			for(int i = 0; i < 4; i++)
			{
				data[i+2] = passwordBytes[i];
				data[i+6] = dateBytes[i];
			}

			return data;
		}
		else if(DI.equals("C011"))
		{
			// Same time handling as 04000102 but from meterTime97: two DI bytes, password 2-5,
			// time 6-8.
			String hhmmss = "";
			String meterTime = paraMap.get("meterTime97").toString();
			String hh = meterTime.substring(0, 2);
			String mm = meterTime.substring(3, 5);
			String ss = meterTime.substring(6, 8);

			hhmmss = hh+mm+ss;

			byte[] timeBytes = CommUtils.hex2BinaryLH(hhmmss);
			data = new byte[9];

			data[0] = diBytes[0];
			data[1] = diBytes[1];

			for(int i = 0; i < 4; i++)
			{
				data[i+2] = passwordBytes[i];
			}

			data[6] = timeBytes[0];
			data[7] = timeBytes[1];
			data[8] = timeBytes[2];

			return data;
		}
		else if(DI.equals(""))
		{
			// With an empty DI the data are just password then operator code.
			data = new byte[8];
			for(int i = 0; i < 4; i++)
			{
				data[i] = passwordBytes[i];
				data[i+4] = operatorBytes[i];
			}
		}

		// Reached by branches that do not return early; data is still null if no branch matched.
		return data;
	}
	/**
	 * Lays out DI, password and a text field exactly dataLen bytes wide; the text uses the
	 * platform default charset. Shorter text leaves trailing zeros, so "abc" in a width of 5 ends
	 * with two zero bytes, and text longer than dataLen throws ArrayIndexOutOfBoundsException.
	 */
	private static byte[] genAsciiDataBytes(byte[] diBytes, byte[] passwordBytes, String dataString, int dataLen)
	{
		byte[] asciiBytes = dataString.getBytes();

		byte[] result = new byte[diBytes.length+passwordBytes.length + dataLen];

		for(int i = 0; i < result.length; i++)
		{
			result[i] = 0;
		}

		int index = 0;

		for(int i = 0; i < diBytes.length; i++)
		{
			result[index+i] = diBytes[i];
		}
		index += diBytes.length;

		for(int i = 0; i < passwordBytes.length; i++)
		{
			result[index+i] = passwordBytes[i];
		}

		index += passwordBytes.length;

		for(int i = 0; i < asciiBytes.length; i++)
		{
			result[index+i] = asciiBytes[i];
		}

		return result;
	}
	/**
	 * Same as the other overload but with the operator code between password and text, so the
	 * result is DI, password, operator code, then the text field.
	 */
	private static byte[] genAsciiDataBytes(byte[] diBytes, byte[] passwordBytes, byte[] operatorBytes, String dataString, int dataLen)
	{
		byte[] asciiBytes = dataString.getBytes();

		byte[] result = new byte[diBytes.length + passwordBytes.length + operatorBytes.length + dataLen];

		for(int i = 0; i < result.length; i++)
		{
			result[i] = 0;
		}

		int index = 0;

		for(int i = 0; i < diBytes.length; i++)
		{
			result[index+i] = diBytes[i];
		}
		index += diBytes.length;

		for(int i = 0; i < passwordBytes.length; i++)
		{
			result[index+i] = passwordBytes[i];
		}

		index += passwordBytes.length;

		for(int i = 0; i < operatorBytes.length; i++)
		{
			result[index+i] = operatorBytes[i];
		}
		index += passwordBytes.length;

		for(int i = 0; i < asciiBytes.length; i++)
		{
			result[index+i] = asciiBytes[i];
		}

		return result;
	}
}
