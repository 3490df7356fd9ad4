package com.dalrelio.hairstylesgirls.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads and decodes the image at the URL given to execute, off the main thread, and hands it
 * to the listener on the main thread: null when the download fails.
 */
public class AsyncTaskLoadImage extends AsyncTask<String, Void, Bitmap> {

    public interface OnBitmapDownloadedListener {
        void setBitmap(Bitmap bitmap);
    }

    private Bitmap bitmap;
    private final OnBitmapDownloadedListener listener;

    public AsyncTaskLoadImage(Bitmap bitmap, OnBitmapDownloadedListener listener) {
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        listener.setBitmap(result);
    }
}
