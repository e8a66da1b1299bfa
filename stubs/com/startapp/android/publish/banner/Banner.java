/*
 * Stand-in for the StartApp ad SDK's banner (see StartAppAd): an empty view that shows no ad.
 */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
