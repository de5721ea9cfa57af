/*
 * Stand-in for B4A's CanvasWrapper (the B4A runtime is served by no registry): a canvas that draws
 * on a bitmap of its view's size, shown as the view's background.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	private Canvas canvas;
	private final BitmapWrapper bitmap = new BitmapWrapper();

	public void Initialize(View view) {
		bitmap.bitmap = Bitmap.createBitmap(Math.max(1, view.getLayoutParams().width), Math.max(1, view.getLayoutParams().height), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap.bitmap);
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap.bitmap));
	}

	public BitmapWrapper getBitmap() {
		return bitmap;
	}

	/** Fills the whole canvas with color; Transparent clears it. */
	public void DrawColor(int color) {
		canvas.drawColor(color, PorterDuff.Mode.SRC);
	}

	/** Draws the source part of bitmap (all of it when null) scaled into dest. */
	public void DrawBitmap(Bitmap bitmap, Rect source, Rect dest) {
		canvas.drawBitmap(bitmap, source, dest, null);
	}

	public static class BitmapWrapper {
		private Bitmap bitmap;

		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = File.OpenInput(dir, fileName);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			if (bitmap == null)
				throw new IOException("Cannot decode " + fileName);
		}

		public Bitmap getObject() {
			return bitmap;
		}

		public int getWidth() {
			return bitmap.getWidth();
		}

		public int getHeight() {
			return bitmap.getHeight();
		}

		public int GetPixel(int x, int y) {
			return bitmap.getPixel(x, y);
		}
	}

	public static class RectWrapper {
		private final Rect rect = new Rect();

		public void Initialize(int left, int top, int right, int bottom) {
			rect.set(left, top, right, bottom);
		}

		public void setLeft(int left) {
			rect.left = left;
		}

		public void setTop(int top) {
			rect.top = top;
		}

		public void setRight(int right) {
			rect.right = right;
		}

		public void setBottom(int bottom) {
			rect.bottom = bottom;
		}

		public Rect getObject() {
			return rect;
		}
	}
}
