package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class BlurUtils {
    private static float blurRadiusX = 5f;
    private static float blurRadiusY = 5f;

    public static Bitmap createBlurBitmap(Drawable drawable, int margin, int iconSize, int colorFilter) {
        return createBlurredBitmap(drawable, margin, iconSize, colorFilter, blurRadiusX, blurRadiusY, 4);
    }

    public static Bitmap createBlurredBitmap(Drawable drawable, int shadowWidth, int iconSize, int colorFilter,
                                              float rx, float ry, float itr){
        int width = iconSize + shadowWidth;
        int height = iconSize + shadowWidth;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        int alpha = 255 & 0xFF;
        int red = (colorFilter >> 16) & 0xFF;
        int green = (colorFilter >> 8) & 0xFF;
        int blue = colorFilter & 0xFF;
        canvas.drawColor(Color.argb(alpha, red, green, blue));
        int left = shadowWidth / 2;
        int top = shadowWidth / 2;
        drawable.setBounds(new Rect(left, top, iconSize + left, iconSize + top));
        drawable.setFilterBitmap(true);
        drawable.setDither(true);
        drawable.draw(canvas);

        // image size
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // image pixels
        int[] inPixels = new int[w*h];
        bitmap.getPixels(inPixels, 0, w, 0, 0, w, h);
        int[] outPixels = new int[w*h];

        for(int i=0; i<itr; i++ ) {
            boxBlurPass(inPixels, outPixels, w, h, rx);
            boxBlurPass(outPixels, inPixels, w, h, ry);
        }
        gaussianBlurPass(inPixels, outPixels, w, h, rx);
        gaussianBlurPass(outPixels, inPixels, w, h, ry);
        bitmap.setPixels(inPixels, 0, w, 0, 0, w, h);

        return bitmap;
    }

    public static void boxBlurPass( int[] input, int[] output, int width, int height, float r ) {
        int widthMinus1 = width - 1;
        int tableSize = 2*(int)r+1;
        int radiusByTwo = (int)r;

        int[] divisionTable = new int[256*tableSize];
        for ( int i=0; i<256*tableSize; i++ )
            divisionTable[i] = i/tableSize;

        int inIndex = 0;

        for ( int y=0; y<height; y++ ) {
            int outIndex = y;
            int ta = 0, tr = 0, tg = 0, tb = 0;

            for ( int i=-radiusByTwo; i<=radiusByTwo; i++ ) {
                int rgb = input[inIndex + clamp(i, 0, width-1)];
                ta += (rgb >> 24) & 0xff;
                tr += (rgb >> 16) & 0xff;
                tg += (rgb >> 8) & 0xff;
                tb += rgb & 0xff;
            }

            for ( int x=0; x<width; x++ ) {
                output[outIndex] = (divisionTable[ta] << 24) | (divisionTable[tr] << 16) | (divisionTable[tg] << 8) | divisionTable[tb];

                int i1 = x+radiusByTwo+1;
                if ( i1 > widthMinus1 ) i1 = widthMinus1;
                int i2 = x-radiusByTwo;
                if ( i2 < 0 ) i2 = 0;
                int rgb1 = input[inIndex+i1];
                int rgb2 = input[inIndex+i2];

                ta += ((rgb1>>24)&0xff)-((rgb2>>24)&0xff);
                tr += (((rgb1&0xff0000)-(rgb2&0xff0000))>>16);
                tg += (((rgb1&0xff00)-(rgb2&0xff00))>>8);
                tb += (rgb1&0xff)-(rgb2&0xff);
                outIndex += height;
            }
            inIndex += width;
        }
    }

    public static void gaussianBlurPass( int[] input, int[] output, int width, int height, float r ) {
        // only the fractional part of the radius is blurred here
        float fraction = r - (int)r;
        float normalize = 1 / (fraction + fraction + 1 );

        int inIndex = 0;
        for ( int y=0; y<height; y++ ) {
            int outIndex = y;
            output[outIndex] = input[inIndex];
            outIndex += height;

            for ( int x=1; x<width-1; x++ ) {
                int i = inIndex + x;
                int rgb1 = input[i-1];
                int rgb2 = input[i];
                int rgb3 = input[i+1];

                int a1 = (rgb1 >> 24) & 0xff;
                int r1 = (rgb1 >> 16) & 0xff;
                int g1 = (rgb1 >> 8) & 0xff;
                int b1 = rgb1 & 0xff;
                int a2 = (rgb2 >> 24) & 0xff;
                int r2 = (rgb2 >> 16) & 0xff;
                int g2 = (rgb2 >> 8) & 0xff;
                int b2 = rgb2 & 0xff;
                int a3 = (rgb3 >> 24) & 0xff;
                int r3 = (rgb3 >> 16) & 0xff;
                int g3 = (rgb3 >> 8) & 0xff;
                int b3 = rgb3 & 0xff;
                a1 = a2 + (int)((a1+a3) * fraction);
                r1 = r2 + (int)((r1+r3) * fraction);
                g1 = g2 + (int)((g1+g3) * fraction);
                b1 = b2 + (int)((b1+b3) * fraction);
                a1 = (int)(a1 * normalize);
                r1 = (int)(r1 * normalize);
                g1 = (int)(g1 * normalize);
                b1 = (int)(b1 * normalize);

                output[outIndex] = (a1 << 24) | (r1 << 16) | (g1 << 8) | b1;
                outIndex += height;
            }

            output[outIndex] = input[inIndex+width-1];
            inIndex += width;
        }
    }

    public static int clamp(int x, int a, int b) {
        return (x < a) ? a : (x > b) ? b : x;
    }
}
