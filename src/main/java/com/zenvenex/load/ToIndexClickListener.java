/*
 * Click handler on the last guide page that opens Index_Activity and finishes the guide activity,
 * so Back does not return to the guide.
 */
package com.zenvenex.load;

import android.content.Intent;
import android.view.View;

import com.zenvenex.practice.Index_Activity;

class ToIndexClickListener implements View.OnClickListener {
	final Fragment3 fragment3;

	ToIndexClickListener(Fragment3 fragment3) {
		this.fragment3 = fragment3;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment3.context, Index_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		fragment3.startActivity(intent);
		fragment3.getActivity().finish();
	} 
}
