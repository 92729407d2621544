// Stand-in for the points service's callback interface: what AppConnect answers through.
package com.waps;

public interface UpdatePointsNotifier {

	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
