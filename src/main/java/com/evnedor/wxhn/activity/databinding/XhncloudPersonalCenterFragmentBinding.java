/*
 * Wraps the views of the layout R.layout.xhncloud_personal_center_fragment in one object whose
 * public fields give typed, non-null access to each view that has an id. Callers either inflate
 * the layout through one of the inflate methods, which hand the new view tree to bind, or call
 * bind directly on a tree already inflated elsewhere. bind looks up each required child by id in a
 * fixed order and stops at the first one it cannot find, throwing an exception that names that id.
 * Only bind calls the private constructor, so an instance exists only after every lookup succeeded
 * and the top view was cast to FrameLayout. Each instance holds references into its own view tree
 * and shares no state with other instances.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.evnedor.wxhn.activity.R;

/**
 * Implements ViewBinding so code that handles bindings generically can reach the top view through
 * getRoot; the class is final and its only constructor is private, so bind is the single way to
 * obtain an instance.
 */
public final class XhncloudPersonalCenterFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the one method ViewBinding requires.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Each public field is final and assigned once in the constructor from a non-null lookup result,
   * so callers may use it without null checks; final fixes which view the field points to, not
   * that view's state, which callers can still change.
   */
  @NonNull
  public final ImageView aboutIm;

  @NonNull
  public final RelativeLayout aboutNewhn;

  /**
   * Typed as plain View, so only the View API is reachable here without a cast, and bind accepts a
   * view of any class under this id.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView centerHeadImg;

  @NonNull
  public final ImageView changeInfoIm;

  @NonNull
  public final RelativeLayout changeInfoLayout;

  @NonNull
  public final LinearLayout changeInfoUnderline;

  @NonNull
  public final ImageView cloudIm;

  @NonNull
  public final RelativeLayout duanshipinLayout;

  @NonNull
  public final ImageView feedbackIm;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final ImageView im24hor;

  @NonNull
  public final ImageView im24horArrow;

  @NonNull
  public final ImageView imAboutArrow;

  @NonNull
  public final ImageView imChangeInfoArrow;

  @NonNull
  public final ImageView imCloudArrow;

  @NonNull
  public final ImageView imFeedbackArrow;

  @NonNull
  public final ImageView imJifenArrow;

  @NonNull
  public final ImageView imPrivacyArrow;

  @NonNull
  public final ImageView imTuiguangdashi;

  @NonNull
  public final ImageView imTuiguangdashiArrow;

  @NonNull
  public final ImageView imUserAgreementArrow;

  @NonNull
  public final ImageView imWzCommentArrow;

  @NonNull
  public final ImageView jifenIm;

  @NonNull
  public final RelativeLayout jifenLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView loginArrow;

  /**
   * The VocTextView fields must hold views of that class or a subclass; a view of another class
   * under the same id makes bind fail with a ClassCastException when the lookup result is
   * assigned, not with the missing-view exception.
   */
  @NonNull
  public final VocTextView loginText;

  @NonNull
  public final RelativeLayout myBaoliaoLayout;

  @NonNull
  public final RelativeLayout myCommentLayout;

  @NonNull
  public final LinearLayout myJifenLayout;

  @NonNull
  public final VocTextView myJifenTv;

  @NonNull
  public final RelativeLayout myPushlistLayout;

  @NonNull
  public final LinearLayout myPushlistUnderline;

  @NonNull
  public final ImageView privacyIm;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final RelativeLayout shoucangLayout;

  @NonNull
  public final ImageView signBtn;

  @NonNull
  public final ImageView signedBtn;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final RelativeLayout tuiguangdashiLayout;

  @NonNull
  public final LinearLayout tuiguangdashiUnderline;

  @NonNull
  public final VocTextView tv24hor;

  @NonNull
  public final VocTextView tvAbout;

  @NonNull
  public final VocTextView tvChangeInfo;

  @NonNull
  public final VocTextView tvCloud;

  @NonNull
  public final VocTextView tvFeedback;

  @NonNull
  public final VocTextView tvJifen;

  @NonNull
  public final VocTextView tvPrivacy;

  @NonNull
  public final VocTextView tvTuiguangdashi;

  @NonNull
  public final VocTextView tvUserAgreement;

  @NonNull
  public final VocTextView tvWzComment;

  @NonNull
  public final ImageView userAgreementIm;

  @NonNull
  public final RelativeLayout userAgreementLayout;

  /**
   * Bound as a ViewFlipper, so its flipping API, such as showNext and setDisplayedChild, is
   * reachable without a cast.
   */
  @NonNull
  public final ViewFlipper vfSignBtn;

  @NonNull
  public final ImageView wzCommentIm;

  @NonNull
  public final RelativeLayout wzCommentLayout;

  @NonNull
  public final LinearLayout wzCommentUnderline;

  /**
   * Private so only bind can construct an instance; it stores each argument as given and checks
   * nothing, relying on bind to pass only non-null views found under the same root.
   */
  private XhncloudPersonalCenterFragmentBinding(@NonNull FrameLayout root,
      @NonNull ImageView aboutIm, @NonNull RelativeLayout aboutNewhn, @NonNull View bottomLine,
      @NonNull ImageView centerHeadImg, @NonNull ImageView changeInfoIm,
      @NonNull RelativeLayout changeInfoLayout, @NonNull LinearLayout changeInfoUnderline,
      @NonNull ImageView cloudIm, @NonNull RelativeLayout duanshipinLayout,
      @NonNull ImageView feedbackIm, @NonNull RelativeLayout feedbackLayout,
      @NonNull ImageView im24hor, @NonNull ImageView im24horArrow, @NonNull ImageView imAboutArrow,
      @NonNull ImageView imChangeInfoArrow, @NonNull ImageView imCloudArrow,
      @NonNull ImageView imFeedbackArrow, @NonNull ImageView imJifenArrow,
      @NonNull ImageView imPrivacyArrow, @NonNull ImageView imTuiguangdashi,
      @NonNull ImageView imTuiguangdashiArrow, @NonNull ImageView imUserAgreementArrow,
      @NonNull ImageView imWzCommentArrow, @NonNull ImageView jifenIm,
      @NonNull RelativeLayout jifenLayout, @NonNull LinearLayout linearLayout,
      @NonNull ImageView loginArrow, @NonNull VocTextView loginText,
      @NonNull RelativeLayout myBaoliaoLayout, @NonNull RelativeLayout myCommentLayout,
      @NonNull LinearLayout myJifenLayout, @NonNull VocTextView myJifenTv,
      @NonNull RelativeLayout myPushlistLayout, @NonNull LinearLayout myPushlistUnderline,
      @NonNull ImageView privacyIm, @NonNull RelativeLayout privacyLayout,
      @NonNull RelativeLayout settingLayout, @NonNull RelativeLayout shoucangLayout,
      @NonNull ImageView signBtn, @NonNull ImageView signedBtn, @NonNull LinearLayout topBar,
      @NonNull RelativeLayout tuiguangdashiLayout, @NonNull LinearLayout tuiguangdashiUnderline,
      @NonNull VocTextView tv24hor, @NonNull VocTextView tvAbout,
      @NonNull VocTextView tvChangeInfo, @NonNull VocTextView tvCloud,
      @NonNull VocTextView tvFeedback, @NonNull VocTextView tvJifen,
      @NonNull VocTextView tvPrivacy, @NonNull VocTextView tvTuiguangdashi,
      @NonNull VocTextView tvUserAgreement, @NonNull VocTextView tvWzComment,
      @NonNull ImageView userAgreementIm, @NonNull RelativeLayout userAgreementLayout,
      @NonNull ViewFlipper vfSignBtn, @NonNull ImageView wzCommentIm,
      @NonNull RelativeLayout wzCommentLayout, @NonNull LinearLayout wzCommentUnderline) {
    this.root = root;
    this.aboutIm = aboutIm;
    this.aboutNewhn = aboutNewhn;
    this.bottomLine = bottomLine;
    this.centerHeadImg = centerHeadImg;
    this.changeInfoIm = changeInfoIm;
    this.changeInfoLayout = changeInfoLayout;
    this.changeInfoUnderline = changeInfoUnderline;
    this.cloudIm = cloudIm;
    this.duanshipinLayout = duanshipinLayout;
    this.feedbackIm = feedbackIm;
    this.feedbackLayout = feedbackLayout;
    this.im24hor = im24hor;
    this.im24horArrow = im24horArrow;
    this.imAboutArrow = imAboutArrow;
    this.imChangeInfoArrow = imChangeInfoArrow;
    this.imCloudArrow = imCloudArrow;
    this.imFeedbackArrow = imFeedbackArrow;
    this.imJifenArrow = imJifenArrow;
    this.imPrivacyArrow = imPrivacyArrow;
    this.imTuiguangdashi = imTuiguangdashi;
    this.imTuiguangdashiArrow = imTuiguangdashiArrow;
    this.imUserAgreementArrow = imUserAgreementArrow;
    this.imWzCommentArrow = imWzCommentArrow;
    this.jifenIm = jifenIm;
    this.jifenLayout = jifenLayout;
    this.linearLayout = linearLayout;
    this.loginArrow = loginArrow;
    this.loginText = loginText;
    this.myBaoliaoLayout = myBaoliaoLayout;
    this.myCommentLayout = myCommentLayout;
    this.myJifenLayout = myJifenLayout;
    this.myJifenTv = myJifenTv;
    this.myPushlistLayout = myPushlistLayout;
    this.myPushlistUnderline = myPushlistUnderline;
    this.privacyIm = privacyIm;
    this.privacyLayout = privacyLayout;
    this.settingLayout = settingLayout;
    this.shoucangLayout = shoucangLayout;
    this.signBtn = signBtn;
    this.signedBtn = signedBtn;
    this.topBar = topBar;
    this.tuiguangdashiLayout = tuiguangdashiLayout;
    this.tuiguangdashiUnderline = tuiguangdashiUnderline;
    this.tv24hor = tv24hor;
    this.tvAbout = tvAbout;
    this.tvChangeInfo = tvChangeInfo;
    this.tvCloud = tvCloud;
    this.tvFeedback = tvFeedback;
    this.tvJifen = tvJifen;
    this.tvPrivacy = tvPrivacy;
    this.tvTuiguangdashi = tvTuiguangdashi;
    this.tvUserAgreement = tvUserAgreement;
    this.tvWzComment = tvWzComment;
    this.userAgreementIm = userAgreementIm;
    this.userAgreementLayout = userAgreementLayout;
    this.vfSignBtn = vfSignBtn;
    this.wzCommentIm = wzCommentIm;
    this.wzCommentLayout = wzCommentLayout;
    this.wzCommentUnderline = wzCommentUnderline;
  }

  /**
   * Returns the FrameLayout that bind received, the same object on every call; a caller that
   * inflated with attachToParent false must add this view to a parent itself before it can appear
   * on screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so the caller receives a detached tree; with no
   * parent the inflater has no container from which to create layout parameters for the top view.
   */
  @NonNull
  public static XhncloudPersonalCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhncloudPersonalCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the inflater
    // returns the new top view itself rather than the parent and bind receives the layout's own
    // root; parent, when given, still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.xhncloud_personal_center_fragment, parent, false);
    // When attachToParent is true, parent must be non-null: the call goes straight to
    // parent.addView, and a null parent throws a NullPointerException before bind runs.
    if (attachToParent) {
      // Attaching before bind means that if bind then throws, the new view has already been added
      // to parent.
      parent.addView(root);
    }
    // bind searches beneath the new root only, so its lookups never reach views that were already
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, including one inflated elsewhere; its top view must be a FrameLayout
   * with, somewhere beneath it, a view of the stated class for every id looked up below, or bind
   * throws instead of returning.
   */
  @NonNull
  public static XhncloudPersonalCenterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // The labeled block lets any failed lookup leave at once with break; since the block ends by
    // returning the new binding, the code after it runs only when some lookup has failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so the error names only the
      // earliest missing id; if rootView is not a ViewGroup, this first lookup already comes back
      // null and the report names about_im.
      id = R.id.about_im;
      ImageView aboutIm = ViewBindings.findChildViewById(rootView, id);
      // A null result is the only failure tested here; a view that is found under the id but has
      // another class is not caught by this check.
      if (aboutIm == null) {
        break missingId;
      }

      id = R.id.about_newhn;
      RelativeLayout aboutNewhn = ViewBindings.findChildViewById(rootView, id);
      if (aboutNewhn == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.center_head_img;
      ImageView centerHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (centerHeadImg == null) {
        break missingId;
      }

      id = R.id.change_info_im;
      ImageView changeInfoIm = ViewBindings.findChildViewById(rootView, id);
      if (changeInfoIm == null) {
        break missingId;
      }

      id = R.id.change_info_layout;
      RelativeLayout changeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeInfoLayout == null) {
        break missingId;
      }

      id = R.id.change_info_underline;
      LinearLayout changeInfoUnderline = ViewBindings.findChildViewById(rootView, id);
      if (changeInfoUnderline == null) {
        break missingId;
      }

      id = R.id.cloud_im;
      ImageView cloudIm = ViewBindings.findChildViewById(rootView, id);
      if (cloudIm == null) {
        break missingId;
      }

      id = R.id.duanshipin_layout;
      RelativeLayout duanshipinLayout = ViewBindings.findChildViewById(rootView, id);
      if (duanshipinLayout == null) {
        break missingId;
      }

      id = R.id.feedback_im;
      ImageView feedbackIm = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIm == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      RelativeLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.im_24hor;
      ImageView im24hor = ViewBindings.findChildViewById(rootView, id);
      if (im24hor == null) {
        break missingId;
      }

      id = R.id.im_24hor_arrow;
      ImageView im24horArrow = ViewBindings.findChildViewById(rootView, id);
      if (im24horArrow == null) {
        break missingId;
      }

      id = R.id.im_about_arrow;
      ImageView imAboutArrow = ViewBindings.findChildViewById(rootView, id);
      if (imAboutArrow == null) {
        break missingId;
      }

      id = R.id.im_change_info_arrow;
      ImageView imChangeInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (imChangeInfoArrow == null) {
        break missingId;
      }

      id = R.id.im_cloud_arrow;
      ImageView imCloudArrow = ViewBindings.findChildViewById(rootView, id);
      if (imCloudArrow == null) {
        break missingId;
      }

      id = R.id.im_feedback_arrow;
      ImageView imFeedbackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imFeedbackArrow == null) {
        break missingId;
      }

      id = R.id.im_jifen_arrow;
      ImageView imJifenArrow = ViewBindings.findChildViewById(rootView, id);
      if (imJifenArrow == null) {
        break missingId;
      }

      id = R.id.im_privacy_arrow;
      ImageView imPrivacyArrow = ViewBindings.findChildViewById(rootView, id);
      if (imPrivacyArrow == null) {
        break missingId;
      }

      id = R.id.im_tuiguangdashi;
      ImageView imTuiguangdashi = ViewBindings.findChildViewById(rootView, id);
      if (imTuiguangdashi == null) {
        break missingId;
      }

      id = R.id.im_tuiguangdashi_arrow;
      ImageView imTuiguangdashiArrow = ViewBindings.findChildViewById(rootView, id);
      if (imTuiguangdashiArrow == null) {
        break missingId;
      }

      id = R.id.im_user_agreement_arrow;
      ImageView imUserAgreementArrow = ViewBindings.findChildViewById(rootView, id);
      if (imUserAgreementArrow == null) {
        break missingId;
      }

      id = R.id.im_wz_comment_arrow;
      ImageView imWzCommentArrow = ViewBindings.findChildViewById(rootView, id);
      if (imWzCommentArrow == null) {
        break missingId;
      }

      id = R.id.jifen_im;
      ImageView jifenIm = ViewBindings.findChildViewById(rootView, id);
      if (jifenIm == null) {
        break missingId;
      }

      id = R.id.jifen_layout;
      RelativeLayout jifenLayout = ViewBindings.findChildViewById(rootView, id);
      if (jifenLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.login_arrow;
      ImageView loginArrow = ViewBindings.findChildViewById(rootView, id);
      if (loginArrow == null) {
        break missingId;
      }

      id = R.id.login_text;
      VocTextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      // Worked case: if about_im through login_text are all present but my_baoliao_layout is
      // absent, id holds R.id.my_baoliao_layout when break runs, none of the later ids are looked
      // up, and the message ends with that entry name.
      id = R.id.my_baoliao_layout;
      RelativeLayout myBaoliaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (myBaoliaoLayout == null) {
        break missingId;
      }

      id = R.id.my_comment_layout;
      RelativeLayout myCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCommentLayout == null) {
        break missingId;
      }

      id = R.id.my_jifen_layout;
      LinearLayout myJifenLayout = ViewBindings.findChildViewById(rootView, id);
      if (myJifenLayout == null) {
        break missingId;
      }

      id = R.id.my_jifen_tv;
      VocTextView myJifenTv = ViewBindings.findChildViewById(rootView, id);
      if (myJifenTv == null) {
        break missingId;
      }

      id = R.id.my_pushlist_layout;
      RelativeLayout myPushlistLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPushlistLayout == null) {
        break missingId;
      }

      id = R.id.my_pushlist_underline;
      LinearLayout myPushlistUnderline = ViewBindings.findChildViewById(rootView, id);
      if (myPushlistUnderline == null) {
        break missingId;
      }

      id = R.id.privacy_im;
      ImageView privacyIm = ViewBindings.findChildViewById(rootView, id);
      if (privacyIm == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      RelativeLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.shoucang_layout;
      RelativeLayout shoucangLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoucangLayout == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      ImageView signBtn = ViewBindings.findChildViewById(rootView, id);
      if (signBtn == null) {
        break missingId;
      }

      id = R.id.signed_btn;
      ImageView signedBtn = ViewBindings.findChildViewById(rootView, id);
      if (signedBtn == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tuiguangdashi_layout;
      RelativeLayout tuiguangdashiLayout = ViewBindings.findChildViewById(rootView, id);
      if (tuiguangdashiLayout == null) {
        break missingId;
      }

      id = R.id.tuiguangdashi_underline;
      LinearLayout tuiguangdashiUnderline = ViewBindings.findChildViewById(rootView, id);
      if (tuiguangdashiUnderline == null) {
        break missingId;
      }

      id = R.id.tv_24hor;
      VocTextView tv24hor = ViewBindings.findChildViewById(rootView, id);
      if (tv24hor == null) {
        break missingId;
      }

      id = R.id.tv_about;
      VocTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_change_info;
      VocTextView tvChangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeInfo == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      VocTextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      VocTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_jifen;
      VocTextView tvJifen = ViewBindings.findChildViewById(rootView, id);
      if (tvJifen == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      VocTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_tuiguangdashi;
      VocTextView tvTuiguangdashi = ViewBindings.findChildViewById(rootView, id);
      if (tvTuiguangdashi == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      VocTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_wz_comment;
      VocTextView tvWzComment = ViewBindings.findChildViewById(rootView, id);
      if (tvWzComment == null) {
        break missingId;
      }

      id = R.id.user_agreement_im;
      ImageView userAgreementIm = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementIm == null) {
        break missingId;
      }

      id = R.id.user_agreement_layout;
      RelativeLayout userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      // If the view under vf_sign_btn is not a ViewFlipper, the assignment itself throws a
      // ClassCastException, so the null test below never runs for that case.
      id = R.id.vf_sign_btn;
      ViewFlipper vfSignBtn = ViewBindings.findChildViewById(rootView, id);
      if (vfSignBtn == null) {
        break missingId;
      }

      id = R.id.wz_comment_im;
      ImageView wzCommentIm = ViewBindings.findChildViewById(rootView, id);
      if (wzCommentIm == null) {
        break missingId;
      }

      id = R.id.wz_comment_layout;
      RelativeLayout wzCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (wzCommentLayout == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id above resolved to a non-null view of
      // its declared type.
      id = R.id.wz_comment_underline;
      LinearLayout wzCommentUnderline = ViewBindings.findChildViewById(rootView, id);
      if (wzCommentUnderline == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child was found, so a tree whose top view has
      // another class fails here with a ClassCastException rather than the missing-view message;
      // the arguments must follow the constructor's parameter order exactly, because many
      // neighbouring parameters share a type and a swap would still compile.
      return new XhncloudPersonalCenterFragmentBinding((FrameLayout) rootView, aboutIm, aboutNewhn,
          bottomLine, centerHeadImg, changeInfoIm, changeInfoLayout, changeInfoUnderline, cloudIm,
          duanshipinLayout, feedbackIm, feedbackLayout, im24hor, im24horArrow, imAboutArrow,
          imChangeInfoArrow, imCloudArrow, imFeedbackArrow, imJifenArrow, imPrivacyArrow,
          imTuiguangdashi, imTuiguangdashiArrow, imUserAgreementArrow, imWzCommentArrow, jifenIm,
          jifenLayout, linearLayout, loginArrow, loginText, myBaoliaoLayout, myCommentLayout,
          myJifenLayout, myJifenTv, myPushlistLayout, myPushlistUnderline, privacyIm, privacyLayout,
          settingLayout, shoucangLayout, signBtn, signedBtn, topBar, tuiguangdashiLayout,
          tuiguangdashiUnderline, tv24hor, tvAbout, tvChangeInfo, tvCloud, tvFeedback, tvJifen,
          tvPrivacy, tvTuiguangdashi, tvUserAgreement, tvWzComment, userAgreementIm,
          userAgreementLayout, vfSignBtn, wzCommentIm, wzCommentLayout, wzCommentUnderline);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a name of the form package:type/entry, for example ending in id/about_newhn
    // when about_newhn was the first miss, and throws Resources.NotFoundException instead if the
    // id is unknown to the resources of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance; the
    // message is the fixed prefix followed by the full resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
