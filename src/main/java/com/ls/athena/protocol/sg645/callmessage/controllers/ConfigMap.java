/*
 * Holds a fixed lookup table of meter event data identifiers for the 645 protocol, built once in a
 * static initializer when the class loads. Every key maps to an identical string, so the map works
 * as a membership table: a caller can test an identifier with containsKey, or get it back
 * unchanged with get. The keys are eight-character uppercase hex strings. Lookups are exact string
 * matches, so a lowercase or shortened form of the same identifier finds nothing.
 */
package com.ls.athena.protocol.sg645.callmessage.controllers;

import java.util.HashMap;
import java.util.Map;

/**
 * @description:设置eventMap
 */
public class ConfigMap {
	/**
	 * Public and static, so every caller reads the same map instance; the static block replaces
	 * the null start value with the filled HashMap before any code can use the class.
	 */
	public static Map<String, String> eventMap = null;

	/**
	 * 645协议电表事件数据标识
	 */
	static {
		// A plain HashMap keeps no insertion order, so iterating the entries does not follow the
		// order written here.
		eventMap = new HashMap<String, String>();
		eventMap.put("03000D01", "03000D01");
		eventMap.put("03370001", "03370001");
		eventMap.put("03300101", "03300101");
		eventMap.put("03350001", "03350001");
		eventMap.put("03110001", "03110001");
		eventMap.put("03110002", "03110002");
		eventMap.put("03110003", "03110003");
		eventMap.put("03110004", "03110004");
		eventMap.put("03110005", "03110005");
		eventMap.put("03110006", "03110006");
		eventMap.put("03110007", "03110007");
		eventMap.put("03110008", "03110008");
		eventMap.put("03110009", "03110009");
		eventMap.put("0311000A", "0311000A");
		eventMap.put("03360001", "03360001");
		eventMap.put("03300201", "03300201");
		eventMap.put("03300301", "03300301");
		eventMap.put("03300001", "03300001");
		eventMap.put("03050001", "03050001");
		eventMap.put("03300501", "03300501");
		eventMap.put("03300601", "03300601");
		eventMap.put("03300C01", "03300C01");
		eventMap.put("03300701", "03300701");
		eventMap.put("03300801", "03300801");
		eventMap.put("03300901", "03300901");
		eventMap.put("03300A01", "03300A01");
		eventMap.put("03300B01", "03300B01");
		eventMap.put("03301001", "03301001");
		eventMap.put("03300F01", "03300F01");
		eventMap.put("03060001", "03060001");
		eventMap.put("1801FF01", "1801FF01");
		eventMap.put("1802FF01", "1802FF01");
		eventMap.put("1803FF01", "1803FF01");
		eventMap.put("1400FF01", "1400FF01");
		eventMap.put("2000FF01", "2000FF01");
		eventMap.put("1D00FF01", "1D00FF01");
		eventMap.put("1E00FF01", "1E00FF01");
		eventMap.put("1901FF01", "1901FF01");
		eventMap.put("1902FF01", "1902FF01");
		eventMap.put("1903FF01", "1903FF01");
		eventMap.put("1A01FF01", "1A01FF01");
		eventMap.put("1A02FF01", "1A02FF01");
		eventMap.put("1A03FF01", "1A03FF01");
		// 1A01FF01 was already put three lines earlier; putting an existing key again only
		// replaces its value with an equal string, so the map's size and contents stay the same.
		eventMap.put("1A01FF01", "1A01FF01");
		eventMap.put("1C01FF01", "1C01FF01");
		eventMap.put("1C02FF01", "1C02FF01");
		eventMap.put("1C03FF01", "1C03FF01");
		eventMap.put("1500FF01", "1500FF01");
		eventMap.put("1B01FF01", "1B01FF01");
		eventMap.put("1B02FF01", "1B02FF01");
		eventMap.put("1B03FF01", "1B03FF01");
		eventMap.put("03300E01", "03300E01");
		eventMap.put("03300D01", "03300D01");
		eventMap.put("03300D02", "03300D02");
		eventMap.put("03300D03", "03300D03");
		eventMap.put("03300D04", "03300D04");
		eventMap.put("03300D05", "03300D05");
		eventMap.put("03300D06", "03300D06");
		eventMap.put("03300D07", "03300D07");
		eventMap.put("03300D08", "03300D08");
		eventMap.put("03300D09", "03300D09");
		eventMap.put("03300D0A", "03300D0A");
		eventMap.put("03300401", "03300401");

		eventMap.put("1001FF01", "1001FF01");
		eventMap.put("1002FF01", "1002FF01");
		eventMap.put("1003FF01", "1003FF01");
		eventMap.put("1101FF01", "1101FF01");
		eventMap.put("1102FF01", "1102FF01");
		eventMap.put("1103FF01", "1103FF01");
		eventMap.put("1201FF01", "1201FF01");
		eventMap.put("1202FF01", "1202FF01");
		eventMap.put("1203FF01", "1203FF01");
		eventMap.put("1301FF01", "1301FF01");
		eventMap.put("1302FF01", "1302FF01");
		eventMap.put("1303FF01", "1303FF01");

		eventMap.put("1600FF01", "1600FF01");
		eventMap.put("1700FF01", "1700FF01");

		eventMap.put("03301201", "03301201");
		eventMap.put("03120101", "03120101");
		eventMap.put("03120102", "03120102");
		eventMap.put("03120103", "03120103");
		eventMap.put("03120104", "03120104");
		eventMap.put("03120105", "03120105");
		eventMap.put("03120106", "03120106");

		eventMap.put("03120201", "03120201");
		eventMap.put("03120301", "03120301");
		eventMap.put("03120401", "03120401");
		eventMap.put("03120501", "03120501");
		eventMap.put("03120601", "03120601");

		// 03300F01 is already in the map from the first group; repeating the put leaves the table
		// as it was.
		eventMap.put("03300F01", "03300F01");

		eventMap.put("21000001", "21000001");
		eventMap.put("03301301", "03301301");
		eventMap.put("03340001", "03340001");
		eventMap.put("037001FF", "037001FF");
		eventMap.put("1F00FF01", "1F00FF01");

		// These five identifiers repeat the keys added just above; the second put of each
		// overwrites an equal value, so the entry count does not grow, and deleting only one of
		// the two lines would not drop the identifier.
		eventMap.put("03120201", "03120201");
		eventMap.put("03120301", "03120301");
		eventMap.put("03120401", "03120401");
		eventMap.put("03120501", "03120501");
		eventMap.put("03120601", "03120601");

	}

}
