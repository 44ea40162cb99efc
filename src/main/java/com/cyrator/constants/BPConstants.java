package com.cyrator.constants;

/**
 * Game-wide values: the episode picked on the episode menu, billing and the train point prices.
 */
public class BPConstants {

	public static int CURRENT_EPISODE = 1;

	public static boolean isMarketBillingAvailable = false;

	private static final String[] ITEM_IDS = { "tmt001", "tmt002", "tmt003", "tmt004", "tmt005" };
	private static final int[] ITEM_SOLUTIONS = { 10, 25, 60, 150, 400 };
	private static final String[] ITEM_DOLARS = { "0.99", "1.99", "3.99", "7.99", "14.99" };

	private static int indexOf(String itemId) {
		for (int i = 0; i < ITEM_IDS.length; i++) {
			if (ITEM_IDS[i].equals(itemId)) {
				return i;
			}
		}
		throw new IllegalArgumentException("Unknown item " + itemId);
	}

	public static int getItemIdsSolutions(String itemId) {
		return ITEM_SOLUTIONS[indexOf(itemId)];
	}

	public static String getItemIdsDolar(String itemId) {
		return ITEM_DOLARS[indexOf(itemId)];
	}

	// Train points one solution costs; later episodes cost more
	public static int getRequiredSoultionPoints(int episode) {
		return 5 * episode;
	}
}
