/*
 * Displays the image at the intent's data uri. On the crop button it decodes the whole image, cuts
 * out the largest centred square, writes it as a JPEG at quality 90 to a new file in the cache
 * directory, and returns that file's uri. All of this runs on the main thread inside the click
 * handler. The activity finishes after the attempt whether it succeeded or not.
 */
package com.fendazo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.fendazo.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the picked image and crops it to its centred square. The result carries the cropped
 * file's uri under "cropped_uri".
 */
public class CropActivity extends AppCompatActivity {

    public static Intent createIntent(Context context, Uri imageUri) {
        return new Intent(context, CropActivity.class).setData(imageUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        ((ImageView) findViewById(R.id.img_crop)).setImageURI(getIntent().getData());
        findViewById(R.id.btn_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crop();
            }
        });
    }

    private void crop() {
        try {
            InputStream inputStream = getContentResolver().openInputStream(getIntent().getData());
            Bitmap image = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

            // Example: a 4000x3000 image gives side 3000, an x offset of (4000-3000)/2 = 500 and a
            // y offset of 0. For 4001x3000 the integer division still gives 500, so the odd extra
            // column is dropped on the right.
            int side = Math.min(image.getWidth(), image.getHeight());
            Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2,
                    (image.getHeight() - side) / 2, side, side);

            // createTempFile picks a new unique name each time, so an earlier crop's file is never
            // overwritten. Nothing here deletes these files.
            File file = File.createTempFile("crop_", ".jpg", getCacheDir());
            OutputStream outputStream = new FileOutputStream(file);
            square.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.close();

            // This is reached only when decoding, cropping and writing all finished without an
            // IOException.
            setResult(RESULT_OK, new Intent().putExtra("cropped_uri", Uri.fromFile(file)));
        } catch (IOException e) {
            // The caller sees a cancelled result.
            Log.e("com.fendazo.android", "Error cropping the picked image", e);
        }
        // Runs on both paths, so one tap on the button always ends the screen.
        finish();
    }
}
