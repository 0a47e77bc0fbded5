/*
 * Serves the VMMeterBoardView objects in the vehicle-info activity's meterBoards list to a
 * ViewPager. Each page object is the board view itself, so objects and views are matched by
 * identity. getItemPosition lets the pager drop boards that are no longer in the list after
 * notifyDataSetChanged.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.vehicleinfo.VMMeterBoardView;

class VIPagerAdapter extends PagerAdapter {
    final VMActivityMgrVI vi;

    VIPagerAdapter(VMActivityMgrVI vmActivityMgrVI) {
        vi = vmActivityMgrVI;
    }

    @Override
    public int getCount() {
        return vi.meterBoards.size();
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        VMMeterBoardView meter = vi.meterBoards.get(arg1);
        ((ViewPager) arg0).addView(meter, 0);
        // The returned key is the view itself, which is why isViewFromObject compares them by
        // identity.
        return meter;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) arg2);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }

    @Override
    public int getItemPosition(Object object) {
        // Linear search for the board's current index in meterBoards.
        View view = (View) object;
        int i = 0, total = vi.meterBoards.size();
        for (i = 0; i < total; i++) {
            if (view == vi.meterBoards.get(i)) {
                break;
            }
        }
        // A board that is no longer in the list gives POSITION_NONE, so the pager removes its
        // page; for example after VIRemoveUnitListener drops a unit.
        if (i == total) {
            return PagerAdapter.POSITION_NONE;
        } else {
            return i;
        }
    }
}
