/*
 * Gives subclasses one static counter shared by all of them; nextId returns 1, 2, 3 in turn.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import rocket.vehiclemgr.android.ui_activity.PageLifecycle;

public abstract class WarnBasePanel implements PageLifecycle {
    protected static int idCounter=1;
    protected static int nextId(){
        return idCounter++;
    }
}
