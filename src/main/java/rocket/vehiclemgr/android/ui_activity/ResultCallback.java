/*
 * Callback contract with a single method that takes one boolean status.
 */
package rocket.vehiclemgr.android.ui_activity;

public interface ResultCallback {
	public void	onResult(boolean stat);
}
