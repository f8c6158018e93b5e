/*
 * Last guide page: it inflates its layout and wires the image to ToIndexClickListener, which
 * leaves the guide for the index screen.
 */
package com.zenvenex.load;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvenex.kowords.R;

public class Fragment3 extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Stored so ToIndexClickListener can build its intent; it is only set here, so it stays
		// null until the view is created.
		context = getActivity();
		
		View view = inflater.inflate(R.layout.guide_fragment3, container, false);
		ImageView toIndex = (ImageView) view.findViewById(R.id.Item_IdeaverseImage1);
		toIndex.setOnClickListener(new ToIndexClickListener(this));
		return view;
	}
	Context context;
}
