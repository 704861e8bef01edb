/*
 * Controls a post-video layout exposed as a ViewGroup that can be shown or hidden. A nullable
 * listener receives a PostVideoAction, which is either REPLAY or CALL_TO_ACTION, through its
 * single callback.
 */
package com.callara.displaysdk.uicomponent.postvideolayout;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PostVideoLayoutController {

    public interface PostVideoLayoutListener {

        public enum PostVideoAction {
            REPLAY,
            CALL_TO_ACTION
        }

        void onPostVideoAction(@NotNull PostVideoAction postVideoAction);
    }

    @NotNull
    ViewGroup getPostVideoLayout();

    @Nullable
    PostVideoLayoutListener getPostVideoLayoutControllerListener();

    void hide();

    void setPostVideoLayoutControllerListener(@Nullable PostVideoLayoutListener postVideoLayoutListener);

    void show();
}
