/*
 * Describes one warning action by a kind code, content text, a content format string and its
 * trigger condition, and can deep-copy itself and travel across Android Parcels. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <dl><dt>功能说明:</dt>
 * <dd>告警触发</dd></dl>
 */
@SuppressWarnings("unused")
public class OLWarnAction implements Parcelable
{
    public int tixingKind = 1;
    public String tixingContent = null;
    public String tixingContentFormat = null;
    /**
     * Starts as a fresh condition, but Clear sets it to null, so code reading cond must allow for
     * both.
     */
    public OLWarnCond cond = new OLWarnCond();     // 触发条件

    public OLWarnAction()
    {
    }

    public OLWarnAction(Parcel in)
    {
        tixingKind = in.readInt();
        tixingContent = in.readString();
        tixingContentFormat = in.readString();
        // readParcelable returns null when null was written, so a cleared action comes back with a
        // null cond.
        cond = in.readParcelable(OLWarnCond.class.getClassLoader());
    }

    public void Clear()
    {
        // The kind returns to its default of 1, not 0.
        tixingKind = 1;
        tixingContent = null;
        tixingContentFormat = null;
        cond = null;
    }

    public OLWarnAction Clone()
    {
        // The new instance starts with a default OLWarnCond, so copying an action whose cond is
        // null gives a copy with a non-null default condition.
        OLWarnAction ret = new OLWarnAction();

        if (null != tixingContent)
        {
            // new String gives the copy its own string object with equal content.
            ret.tixingContent = new String(tixingContent);
        }
        if (null != tixingContentFormat)
        {
            ret.tixingContentFormat = new String(tixingContentFormat);
        }
        ret.tixingKind = tixingKind;
        if (null != cond)
        {
            ret.cond = cond.Clone();
        }
        return ret;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(tixingKind);
        dest.writeString(tixingContent);
        dest.writeString(tixingContentFormat);
        dest.writeParcelable(cond, flags);
    }

    public static final Parcelable.Creator<OLWarnAction> CREATOR = new Parcelable.Creator<OLWarnAction>()
    {
        @Override
        public OLWarnAction createFromParcel(Parcel in)
        {
            return new OLWarnAction(in);
        }

        @Override
        public OLWarnAction[] newArray(int size)
        {
            return new OLWarnAction[size];
        }
    };
}
