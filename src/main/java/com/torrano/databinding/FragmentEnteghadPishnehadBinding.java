/*
 * Binds the fragment_enteghad_pishnehad layout. Its fields fall into three groups: form inputs
 * with a submit button; record, stop, play and delete buttons with several recording status texts,
 * an indicator and a WaveformView from the app's Tools package; and a progress bar with an
 * empty-state text. inflate builds the tree and passes it to bind. bind checks all eighteen
 * children in order and then calls the private constructor, so every public field is non-null once
 * a binding exists.
 */
package com.torrano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBindings;
import com.torrano.R;
import com.torrano.Tools.WaveformView;

public final class FragmentEnteghadPishnehadBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView EmptyTitle;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnPlay;

  @NonNull
  public final AppCompatButton btnRecord;

  @NonNull
  public final AppCompatButton btnStop;

  @NonNull
  public final AppCompatEditText complaintTextEditText;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView formTitleTextView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final LinearLayout recordedFileLayout;

  @NonNull
  public final TextView recordedFileName;

  /**
   * Typed as a plain View, so a view of any type under this ID satisfies bind, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View recordingIndicator;

  @NonNull
  public final TextView recordingRemainingText;

  @NonNull
  public final TextView recordingStatusText;

  @NonNull
  public final TextView recordingTimerText;

  @NonNull
  public final AppCompatEditText subjectEditText;

  /**
   * Typed as android.widget.Button, while the other four buttons are AppCompatButton; callers see
   * only the declared type.
   */
  @NonNull
  public final Button submitComplaintButton;

  /**
   * A custom view from com.torrano.Tools; its lookup runs last, so it is reported as
   * missing only when all seventeen other views were found.
   */
  @NonNull
  public final WaveformView waveformView;

  /**
   * The nineteen parameters follow field order; many share the TextView or AppCompatButton type,
   * so swapping two of them would compile yet bind the wrong views.
   */
  private FragmentEnteghadPishnehadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView EmptyTitle, @NonNull AppCompatButton btnDelete,
      @NonNull AppCompatButton btnPlay, @NonNull AppCompatButton btnRecord,
      @NonNull AppCompatButton btnStop, @NonNull AppCompatEditText complaintTextEditText,
      @NonNull LinearLayout dataLayout, @NonNull TextView formTitleTextView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull LinearLayout recordedFileLayout,
      @NonNull TextView recordedFileName, @NonNull View recordingIndicator,
      @NonNull TextView recordingRemainingText, @NonNull TextView recordingStatusText,
      @NonNull TextView recordingTimerText, @NonNull AppCompatEditText subjectEditText,
      @NonNull Button submitComplaintButton, @NonNull WaveformView waveformView) {
    this.rootView = rootView;
    this.EmptyTitle = EmptyTitle;
    this.btnDelete = btnDelete;
    this.btnPlay = btnPlay;
    this.btnRecord = btnRecord;
    this.btnStop = btnStop;
    this.complaintTextEditText = complaintTextEditText;
    this.dataLayout = dataLayout;
    this.formTitleTextView = formTitleTextView;
    this.progressBar = progressBar;
    this.recordedFileLayout = recordedFileLayout;
    this.recordedFileName = recordedFileName;
    this.recordingIndicator = recordingIndicator;
    this.recordingRemainingText = recordingRemainingText;
    this.recordingStatusText = recordingStatusText;
    this.recordingTimerText = recordingTimerText;
    this.subjectEditText = subjectEditText;
    this.submitComplaintButton = submitComplaintButton;
    this.waveformView = waveformView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnteghadPishnehadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnteghadPishnehadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to the addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enteghad_pishnehad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnteghadPishnehadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves the failing one there. If
    // recordingTimerText is absent, the message becomes "Missing required view with ID:
    // package:id/recordingTimerText", and subjectEditText, submitComplaintButton and waveformView
    // are never checked.
    missingId: {
      id = R.id.Empty_title;
      TextView EmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (EmptyTitle == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_record;
      AppCompatButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      AppCompatButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.complaintTextEditText;
      AppCompatEditText complaintTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (complaintTextEditText == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.formTitleTextView;
      TextView formTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (formTitleTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recordedFileLayout;
      LinearLayout recordedFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordedFileLayout == null) {
        break missingId;
      }

      id = R.id.recordedFileName;
      TextView recordedFileName = ViewBindings.findChildViewById(rootView, id);
      if (recordedFileName == null) {
        break missingId;
      }

      id = R.id.recordingIndicator;
      View recordingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recordingIndicator == null) {
        break missingId;
      }

      id = R.id.recordingRemainingText;
      TextView recordingRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (recordingRemainingText == null) {
        break missingId;
      }

      id = R.id.recordingStatusText;
      TextView recordingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (recordingStatusText == null) {
        break missingId;
      }

      id = R.id.recordingTimerText;
      TextView recordingTimerText = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimerText == null) {
        break missingId;
      }

      id = R.id.subjectEditText;
      AppCompatEditText subjectEditText = ViewBindings.findChildViewById(rootView, id);
      if (subjectEditText == null) {
        break missingId;
      }

      id = R.id.submitComplaintButton;
      Button submitComplaintButton = ViewBindings.findChildViewById(rootView, id);
      if (submitComplaintButton == null) {
        break missingId;
      }

      id = R.id.waveformView;
      WaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; this happens
      // only after all eighteen lookups succeed.
      return new FragmentEnteghadPishnehadBinding((ConstraintLayout) rootView, EmptyTitle,
          btnDelete, btnPlay, btnRecord, btnStop, complaintTextEditText, dataLayout,
          formTitleTextView, progressBar, recordedFileLayout, recordedFileName,
          recordingIndicator, recordingRemainingText, recordingStatusText, recordingTimerText,
          subjectEditText, submitComplaintButton, waveformView);
    }
    // getResourceName maps the numeric ID back to its package:type/entry name, or throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
