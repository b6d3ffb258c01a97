/*
 * A TextView that, when inflated from XML with a ttf_name attribute in its custom namespace,
 * applies the typeface returned by Utils.getFonts.
 */
package jc.ardhsainik.ardhsainikcanteen.Util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Fonttext extends TextView {

	private String ttfName;
	private Context mContext;

	String TAG = this.getClass().getName();

	public Fonttext(Context context) {
		super(context);
		mContext = context;
	}

	public Fonttext(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		// Layout previews skip the font lookup and keep the default typeface.
		if (isInEditMode()) {
			return;
		}
		int i;
		// Applies the font named by the custom "ttf_name" layout attribute
		for (i = 0; i < attrs.getAttributeCount(); i++) {
			ttfName = attrs
					.getAttributeValue(
							"http://schemas.android.com/apk/lib/com.example_dev.retailapp.util",
							"ttf_name");
			if (ttfName != null) {
				init();
			}
		}

	}

	/**
	 * Only the two-argument constructor reads ttf_name; this one and the context-only one keep the
	 * default font.
	 */
	public Fonttext(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	private void init() {
		// A null typeface leaves the current font in place.
		Typeface tf = Utils.getFonts(mContext, ttfName);
		if (tf != null) {
			this.setTypeface(tf);
		}

	}

	@Override
	public void setTypeface(Typeface tf) {
		super.setTypeface(tf);
	}

}
