/*
 * Horizontal incline gauge: layer 7, which makes InclineMeterRenderer use the skin's horizontal
 * incline section.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.Context;

public class HorizontalInclineRenderer extends InclineMeterRenderer {
	
	public HorizontalInclineRenderer(Context context) {
		super(context);
	}

	@Override
	public int getLayer() {
		return 7;
	}
}
