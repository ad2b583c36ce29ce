/*
 * Tests the photo list against the paths stored by MediaFiles. The grid shows them as File items,
 * refreshes on each resume and shows a loading dialog once. Swipe and undo keep duplicates and
 * positions. Tapping a cell opens the viewer at that page, where the user can delete and go back.
 * Paths are saved before each activity is built, because the screen reads them when it starts.
 */
package com.bralato.photo.master;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.widget.TextView;
import com.bralato.photo.master.screens.*;
import com.media.core.storage.file.util.MediaFiles;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoListTest {

  final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void gridShowsSavedPathsOnEachResumeButtonsOpenScreensAndRestartShowsLoadingOnce() {
    MediaFiles.savePaths(app, asList("/a.jpg", "/b.jpg"));
    ActivityController<PhotoListActivity> controller = Robolectric.buildActivity(PhotoListActivity.class).setup();
    PhotoListActivity list = controller.get();
    // Stored strings come back as File objects, in stored order.
    assertEquals(asList(new File("/a.jpg"), new File("/b.jpg")), list.adapter.items);
    list.findViewById(R.id.btn_gif_show).performClick();
    assertEquals(GifMakerActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    list.findViewById(R.id.btn_video_record).performClick();
    assertEquals(VideoRecordActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

    MediaFiles.addPath(app, "/c.jpg");
    // A path added while the screen is open shows only after a full restart through resume.
    controller.pause().stop().restart().start().resume();
    assertEquals(3, list.adapter.getItemCount());
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading.isShowing());
    // The loading dialog closes within one second of simulated main-looper time.
    Support.idleFor(1000);
    assertFalse(loading.isShowing());
    controller.pause().stop().restart().start().resume();
    // A second restart shows no new dialog: the latest dialog is still the first one.
    assertSame(loading, ShadowDialog.getLatestDialog());
  }

  @Test
  public void swipeDropsFirstCopyOfThePathAndUndoPutsItBackAtTheSameIndex() {
    MediaFiles.savePaths(app, asList("/a.jpg", "/b.jpg", "/a.jpg"));
    PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
    list.swipeCallback.onSwiped(list.recyclerView.findViewHolderForAdapterPosition(0), 0);
    // Only the first of the two equal entries is removed, unlike MediaFiles.deleteFile, which
    // drops every copy.
    assertEquals(asList("/b.jpg", "/a.jpg"), MediaFiles.getPaths(app));
    assertEquals(2, list.adapter.getItemCount());
    Support.idleFor(0);
    list.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    assertEquals(asList("/a.jpg", "/b.jpg", "/a.jpg"), MediaFiles.getPaths(app));
    // Undo puts the path back at index 0, not at the end.
    assertEquals(new File("/a.jpg"), list.adapter.getItem(0));
  }

  @Test
  public void tapOpensViewerAtThatPageWhichPagesDeletesAndGoesBack() throws Exception {
    File one = Support.image("1.png", 1), two = Support.image("2.png", 2), three = Support.image("3.png", 3);
    MediaFiles.savePaths(app, asList(one.getPath(), two.getPath(), three.getPath()));
    PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
    list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
    Intent open = shadowOf(list).getNextStartedActivity();
    PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, open).setup().get();
    TextView title = viewer.findViewById(R.id.title);
    // The title counts pages from one, so position 1 of three reads "2 / 3".
    assertEquals("2 / 3", title.getText().toString());
    viewer.findViewById(R.id.btn_delete).performClick();
    assertFalse(two.exists());
    assertEquals(asList(one.getPath(), three.getPath()), MediaFiles.getPaths(app));
    // After the delete the pager stays at index 1, which now shows the third image, and the total
    // drops to two.
    assertEquals("2 / 2", title.getText().toString());
    viewer.pager.setCurrentItem(0, false);
    assertEquals("1 / 2", title.getText().toString());
    viewer.findViewById(R.id.btn_back).performClick();
    assertTrue(viewer.isFinishing());
  }
}
