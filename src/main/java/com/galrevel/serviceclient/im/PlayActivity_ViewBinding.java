/*
 * Binds PlayActivity's video player view by id and releases it on unbind, following the
 * ButterKnife generated-binder pattern.
 */
package com.galrevel.serviceclient.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrevel.serviceclient.R;

public class PlayActivity_ViewBinding implements Unbinder
{
  private PlayActivity target;

  public PlayActivity_ViewBinding(PlayActivity target)
  {
    // Using the window's decor view as the root lets the whole activity layout be searched.
    this(target, target.getWindow().getDecorView());
  }

  public PlayActivity_ViewBinding(PlayActivity target, View source)
  {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SampleVideo.class);
  }

  @Override
  public void unbind()
  {
    PlayActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
