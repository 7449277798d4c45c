package unnamed;

import com.telmeno.domultiple.ParallelApp;

import java.util.HashMap;
import java.util.Map;

public class StringArrayRanks {

	public static Map<String, Integer> getStringRanks(int resId) {
		String[] arr = ParallelApp.getInstance().getResources().getStringArray(resId);
		Map<String, Integer> ranks = new HashMap<>();
		int n = arr.length;
		for (int i = 0; i < n; i++) {
			ranks.put(arr[i], n-i);
		}
		return ranks;
	}

	public static Map<String, Integer> fromArray(int resId) {
		return getStringRanks(resId);
	}
}
