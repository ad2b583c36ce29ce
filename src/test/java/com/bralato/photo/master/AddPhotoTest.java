/*
 * Drives adding a photo from end to end. The list opens the picker, the picker opens the system
 * chooser, and the choice flows back. The list then sends the first image to the editor with an
 * output path, and the saved edit ends up in the stored paths and the grid. Results are delivered
 * by hand with receiveResult, so each step runs in the order written here. The second test feeds
 * results that must all be ignored.
 */
package com.bralato.photo.master;

import static java.util.Collections.singletonList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import c.c.a.b.PickerActivity;
import com.bralato.photo.master.screens.PhotoListActivity;
import com.esafirm.imagepicker.model.Image;
import com.kbs.editor.ImageEditor;
import com.media.core.storage.file.util.MediaFiles;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class AddPhotoTest {

  final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void firstPickedImageGoesThroughTheEditorIntoTheGrid() throws Exception {
    ActivityController<PhotoListActivity> controller = Robolectric.buildActivity(PhotoListActivity.class).setup();
    PhotoListActivity list = controller.get();
    list.findViewById(R.id.btn_photo_add).performClick();
    IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
    PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick.intent).setup().get();
    Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
    // The lookup defaults to true, so this passes only if the picker sets the extra to false
    // itself.
    assertFalse(system.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
    // Two images come back although only one may be chosen; the editor's red pixel below shows
    // that only the first is used.
    ClipData clip = ClipData.newRawUri("", Uri.fromFile(Support.image("red.png", 0xFFFF0000)));
    clip.addItem(new ClipData.Item(Uri.fromFile(Support.image("blue.png", 0xFF0000FF))));
    Intent chosen = new Intent();
    chosen.setClipData(clip);
    shadowOf(picker).receiveResult(system, Activity.RESULT_OK, chosen);
    // The list is paused and stopped before the result arrives, as when another screen covers it,
    // so it must accept results while stopped.
    controller.pause().stop();
    shadowOf(list).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

    IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
    assertEquals(1230, edit.requestCode);
    File out = new File(edit.intent.getStringExtra("out"));
    // The output path is chosen before editing, but the file is written only when the editor
    // saves.
    assertFalse(out.exists());
    ImageEditor editor = Robolectric.buildActivity(ImageEditor.class, edit.intent).setup().get();
    assertEquals(0xFFFF0000, editor.bitmap.getPixel(0, 0));
    editor.saveButton.performClick();
    shadowOf(list).receiveResult(edit.intent, shadowOf(editor).getResultCode(), null);
    // Resuming reloads the grid from the stored paths, which now hold only the edited file.
    controller.restart().start().resume();
    assertEquals(singletonList(out.getPath()), MediaFiles.getPaths(app));
    assertEquals(out, list.adapter.getItem(0));
  }

  @Test
  public void resultsWithWrongCodeNoDataNoImagesOrNoSavedEditAreNotTaken() {
    PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
    Intent one = new Intent().putParcelableArrayListExtra("selectedImages", new ArrayList<>(singletonList(new Image("/x.png"))));
    // These are, in order, a wrong request code, a cancel, missing data and an empty image list;
    // none may start the editor.
    list.onActivityResult(554, Activity.RESULT_OK, one);
    list.onActivityResult(553, Activity.RESULT_CANCELED, one);
    list.onActivityResult(553, Activity.RESULT_OK, null);
    list.onActivityResult(553, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", new ArrayList<Image>()));
    assertNull(shadowOf(list).getNextStartedActivityForResult());
    // Gives the screen a pending output file so the cancelled edit has a path it could wrongly
    // record; none must be saved.
    list.captureFile = MediaFiles.createOutputFile(app, ".jpg");
    list.onActivityResult(1230, Activity.RESULT_CANCELED, null);
    assertTrue(MediaFiles.getPaths(app).isEmpty());
  }
}
