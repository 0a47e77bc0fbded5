/*
 * Crops a bitmap to a centered circle whose diameter is its shorter side, by drawing a filled
 * circle and then compositing the image onto it with SRC_IN.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class RoundBitmapUtil
{
	/**
	 * 转换图片成圆形
	 * @param bitmap 传入Bitmap对象
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// A 300x200 bitmap gives radius 100 and a 200x200 output; a side of 1 gives radius 0,
		// createBitmap rejects it, and null is returned.
		int radius = getOut(bitmap);

		Bitmap output = null;
		try{
			output = Bitmap.createBitmap(2 * radius, 2 * radius, Bitmap.Config.ARGB_8888);
		}catch(IllegalArgumentException e)
		{
			e.printStackTrace();
			return null;
		}catch(OutOfMemoryError e)
		{
			e.printStackTrace();
			System.gc();
			return null;
		}
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		final RectF rectF = new RectF(0,0,2 * radius,2 * radius);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		final Matrix matrix = new Matrix();
		// The scale is width over width, which is 1 for any nonzero size. In the 300x200 example
		// the translate of (100-150, 100-100) centers the image, cutting 50 px off each side.
		matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
		matrix.postTranslate(radius - width / 2f, radius - height / 2f);
		canvas.drawBitmap(bitmap, matrix, paint);

		return output;
	}

	/**
	 * 	获取能成圆最大的大小
	 * @param bitmap
	 */
	private static int getOut( Bitmap bitmap )
	{
		return Math.min( bitmap.getWidth(), bitmap.getHeight() ) / 2;
	}

}
