/*
 * Second guide page: a fragment that only inflates the guide_fragment2 layout and leaves attaching
 * it to the pager.
 */
package com.zenvenex.load;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvenex.kowords.R;

public class Fragment2 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.guide_fragment2, container, false);
		return view;
	}

}
