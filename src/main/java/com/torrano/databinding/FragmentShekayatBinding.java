/*
 * Binds the fragment_shekayat layout: a ConstraintLayout root and eighteen required children.
 * These include four AppCompatButtons, two edit texts, several status TextViews, a plain View and
 * a WaveformView from the app's Tools package. Either inflate overload builds the layout and hands
 * the root to bind. bind resolves each child by id in a fixed sequence, casts the root and passes
 * all nineteen views to the private constructor. Since bind is the sole entry point, an instance
 * never has a null field. Any absent child makes bind throw before an object exists, naming the
 * first id it failed to find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrano.R;
import com.torrano.Tools.WaveformView;

public final class FragmentShekayatBinding implements ViewBinding {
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
   * Typed as plain View, so whatever class the layout uses for this id is accepted. This lookup
   * can fail only by absence, never by a type mismatch.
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

  @NonNull
  public final Button submitComplaintButton;

  /**
   * WaveformView comes from the app's own Tools package. The layout must declare exactly that
   * class, or its subclass, under this id.
   */
  @NonNull
  public final WaveformView waveformView;

  /**
   * The parameters are positional and many share a type: four AppCompatButtons, two
   * AppCompatEditTexts and six TextViews. A swapped pair still compiles but wires each field to
   * the wrong widget. The order must therefore stay in step with the argument list in bind.
   */
  private FragmentShekayatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView EmptyTitle,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnPlay,
      @NonNull AppCompatButton btnRecord, @NonNull AppCompatButton btnStop,
      @NonNull AppCompatEditText complaintTextEditText, @NonNull LinearLayout dataLayout,
      @NonNull TextView formTitleTextView, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull LinearLayout recordedFileLayout, @NonNull TextView recordedFileName,
      @NonNull View recordingIndicator, @NonNull TextView recordingRemainingText,
      @NonNull TextView recordingStatusText, @NonNull TextView recordingTimerText,
      @NonNull AppCompatEditText subjectEditText, @NonNull Button submitComplaintButton,
      @NonNull WaveformView waveformView) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShekayatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent. The returned root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShekayatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the attach flag false, inflate returns the layout root itself, which bind requires; a
    // non-null parent only supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shekayat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShekayatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.Empty_title;
      TextView EmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (EmptyTitle == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      // All four buttons are looked up as AppCompatButton. A plain Button under any of these ids
      // throws ClassCastException at its assignment instead of producing the missing-view message.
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
      // Must be a ContentLoadingProgressBar; a plain ProgressBar with this id fails the cast on
      // this line.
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
      // Even a bare View matches here, so this step fails only when no descendant carries the id.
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
      // Declared as Button rather than AppCompatButton, so this id accepts any Button subclass,
      // unlike the four btn_ lookups above.
      Button submitComplaintButton = ViewBindings.findChildViewById(rootView, id);
      if (submitComplaintButton == null) {
        break missingId;
      }

      id = R.id.waveformView;
      // Last lookup. Reaching it means the seventeen earlier children were all found, so a failure
      // here names waveformView alone.
      WaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is cast directly. A root of
      // another class throws ClassCastException here after all eighteen lookups have succeeded.
      return new FragmentShekayatBinding((ConstraintLayout) rootView, EmptyTitle, btnDelete, btnPlay,
          btnRecord, btnStop, complaintTextEditText, dataLayout, formTitleTextView, progressBar,
          recordedFileLayout, recordedFileName, recordingIndicator, recordingRemainingText,
          recordingStatusText, recordingTimerText, subjectEditText, submitComplaintButton,
          waveformView);
    }
    // Example: if btn_play and waveformView are both absent, the Empty_title and btn_delete
    // lookups pass and id holds R.id.btn_play at the break. The message names btn_play, and
    // waveformView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
