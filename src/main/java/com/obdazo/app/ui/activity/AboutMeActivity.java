/*
 * Lets the user change their nickname and avatar and submit both to the server. The avatar comes
 * from the camera or the gallery, picked in a bottom dialog; each source first checks runtime
 * permissions, and a denied-then-granted request resumes in onRequestPermissionsResult. Camera
 * shots go to a timestamped file and then to the system crop screen, which writes obdazo.jpg and
 * records it in uritempFile. Gallery picks are cropped by PictureSelector and come back under
 * CHOOSE_REQUEST with their cut path stored in uritempFile. onRightClick then uploads the nickname
 * together with whatever file uritempFile points to, or just closes when nothing changed.
 */
package com.obdazo.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.base.activity.BaseTitleActivity;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.model.DailogItem;
import com.obdazo.app.network.AppOkCallback;
import com.obdazo.app.network.RequestException;
import com.obdazo.app.network.RequestUtils;
import com.obdazo.app.ui.dialog.MyBottomDialog;
import com.obdazo.app.utils.GlideEngine;
import com.obdazo.app.utils.GlideUtils;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ColorUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 关于我
 */
public class AboutMeActivity extends BaseTitleActivity {
    /**
     * Bottom sheet offering the two avatar sources; built once in initDialog.
     */
    public MyBottomDialog avatarDialog;
    /**
     * Directory shared by openCamera (capture target) and startImageZoom (crop output).
     */
    public String mImagePath = Environment.getExternalStorageDirectory() + "/obdazo_photo/";
    /**
     * CAMERA and PIC_PHOTO serve both as permission request codes and as activity request codes,
     * so the same constant routes the permission callback and the result callback; CROP_PHOTO is
     * only an activity request code.
     */
    public static final int CAMERA = 111;
    public static final int PIC_PHOTO = 222;
    public static final int CROP_PHOTO = 333;

    /**
     * File URI of the avatar waiting to be uploaded; null means no new avatar. Set by
     * startImageZoom or a CHOOSE_REQUEST result, cleared when a crop is cancelled, read by
     * onRightClick.
     */
    public Uri uritempFile;
    /**
     * Capture target chosen in openCamera and read back when the CAMERA result arrives.
     */
    public File mCurrentFile;
    public Uri cropUri = null;

    public ImageView mIvAvatar;
    public EditText mTvNickname;
    public TextView mTvNicknameNum;
    public RelativeLayout mLlAvatar;
    /**
     * Cached profile loaded in initData; may stay null, in which case onRightClick always uploads.
     */
    public UserEntity userInfo;
    public TimePickerView pvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTtle(getStr(R.string.text_about_me));
        // The right title button submits the form; its clicks arrive in onRightClick.
        setRightText("提交审核",15f, ColorUtils.getColor(R.color.white));

        mIvAvatar = (ImageView) findViewById(R.id.ivAvatar);
        mTvNickname = (EditText) findViewById(R.id.tvNickname);
        mTvNicknameNum = (TextView) findViewById(R.id.tvNicknameNum);
        mLlAvatar = (RelativeLayout) findViewById(R.id.llAvatar);
        mLlAvatar.setOnClickListener(this);

        mTvNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only displays the length and does not limit it; typing "hello" shows
                // "5/20".
                mTvNicknameNum.setText(s.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initDialog();
    }

    /**
     * Each item is keyed by its string resource id, and the listener switches on that same id to
     * pick the source.
     */
    private void initDialog() {
        List<DailogItem> genderItemList = new ArrayList<>();
        genderItemList.add(new DailogItem(R.string.text_take_photos, getStr(R.string.text_take_photos)));
        genderItemList.add(new DailogItem(R.string.text_select_from_album, getStr(R.string.text_select_from_album)));
        avatarDialog = new MyBottomDialog(mContext, genderItemList);
        // The dialog is dismissed before branching, so a permission prompt or the camera opens
        // over the activity and not over the sheet.
        avatarDialog.setListener(rstId -> {
            avatarDialog.dismissDialog();
            switch (rstId) {
                // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE; if either is missing,
                // all three permissions are requested under code CAMERA and openCamera runs later
                // from onRequestPermissionsResult.
                case R.string.text_take_photos:

                    // 判断版本
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 检查相机权限、读写权限是存在
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            //请求权限
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE},
                                    CAMERA);
                        } else {
                            openCamera();
                        }
                    } else {
                        openCamera();
                    }
                    break;
                // The gallery path checks only the write permission and requests under code
                // PIC_PHOTO; API 23 is the same level as M.
                case R.string.text_select_from_album:
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AboutMeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                    PIC_PHOTO);
                        } else {
                            openGalley();
                        }
                    } else {
                        openGalley();
                    }
                    break;
            }
        });
    }

    @Override
    public void initData() {
        // The nickname field is filled from the account name and the avatar from head_img, with a
        // default image as the placeholder.
        userInfo = UserInfoUtils.getUserInfo();
        if (userInfo != null) {
            String userName = userInfo.getAccount();
            GlideUtils.loadCircleCrop(userInfo.getHead_img(), mIvAvatar, R.mipmap.default_avatar);
            mTvNickname.setText(userName);
            // The account "abc" gives "3/20"; a null or empty account gives "0/20".
            mTvNicknameNum.setText(TextUtils.isEmpty(userName) ? "0/20" : (userName.length() + "/20"));
            // Places the cursor at the end of the prefilled name.
            if (!TextUtils.isEmpty(userName))
                mTvNickname.setSelection(userName.length());
        }

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        String name = mTvNickname.getText().toString();
        // An empty nickname is rejected before any request is made.
        if(TextUtils.isEmpty(name)){
            showToast("请输入昵称");
            return;
        }
        File file = null;
        // A non-null uritempFile means a cropped or picked image is pending; its path becomes the
        // upload file.
        if(uritempFile != null){
            file = new File(uritempFile.getPath());
        }
        // No new image and a name equal to the stored account means nothing changed, so the screen
        // closes without a request.
        if(file == null && userInfo != null && name.equals(userInfo.getAccount())){
            finish();
        }else{
            updateUserInfo(file, name);
        }

    }

    /**
     * file may be null, which sends only the nickname. On success the cached user info is
     * refreshed and the screen closes; on error it stays open and shows the server message.
     */
    private void updateUserInfo(File file, String name) {
        RequestUtils.editNickName(file, name, new AppOkCallback<String>(mContext, "正在上传") {
            @Override
            public void onSuccessful(String result) {
                showToast("修改完成");
                UserInfoUtils.uploadUserInfo();
                finish();
            }

            @Override
            public void onError(RequestException error) {
                error.printStackTrace();
                showToast(error.errorMessage);
            }
        });
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.llAvatar:
                if (avatarDialog != null) {
                    avatarDialog.showDialog();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                showToast("你拒绝了必要权限");
            }
        } else if (requestCode == PIC_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGalley();
            } else {
                showToast("你拒绝了必要权限");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = null;
        switch (requestCode) {
            // A cancelled capture, or a missing mCurrentFile, does nothing. Otherwise the shot is
            // handed to the crop screen as a content URI from FileProvider on N and above, or as a
            // plain file URI below N.
            case CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    if (mCurrentFile != null) {
                        //打开系统相机时，需要先将拍好的图片的Uri获取到，所以需要在这里进行对于Android版本问题的判断
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mCurrentFile);
                            startImageZoom(uri);//通过FileProvider创建一个content类型的Uri
                        } else {
                            Uri uri = Uri.fromFile(mCurrentFile);
                            startImageZoom(uri);
                        }
                    }
                }
                break;
            // A URI from the data intent goes straight to the crop screen; no null check is made
            // on data here.
            case PIC_PHOTO: {
                if (resultCode == Activity.RESULT_OK) {
                    startImageZoom(data.getData());
                }
            }
            break;
            // After a successful crop, uritempFile still points to obdazo.jpg. The file is decoded
            // and shown as a circle, and uploadPic receives its path.
            case CROP_PHOTO: {
                // A cancelled crop leaves no new avatar to upload.
                if (resultCode != Activity.RESULT_OK) {
                    uritempFile = null;
                }
                if (uritempFile != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(uritempFile.getPath());
                    uploadPic(uritempFile.getPath());
                    GlideUtils.loadCircleCrop(bitmap, mIvAvatar, R.mipmap.default_avatar);
                }
            }
            break;
            // Crop is enabled in openGalley, so the first entry's cut path is the square crop; an
            // empty or null selection returns and leaves the current avatar untouched.
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                uritempFile = Uri.fromFile(new File(selectList.get(0).getCutPath()));
                GlideUtils.loadCircleCrop(selectList.get(0).getCutPath(), mIvAvatar, R.mipmap.default_avatar);
                break;
        }
    }

    private void uploadPic(String path) {
    }

    /**
     * Single image selection with a 1:1 crop. The result arrives under
     * PictureConfig.CHOOSE_REQUEST, not PIC_PHOTO.
     */
    private void openGalley() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Nothing happens if no app can handle the capture intent. mkdir creates only the last
     * directory level, and the shot is named by the current time in milliseconds, such as
     * "<millis>.jpg".
     */
    private void openCamera() {
        // 启动系统相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            //1.创建拍照存储的图片文件
            File dir = new File(mImagePath);
            if (!dir.exists()) {
                dir.mkdir();
            }
            mCurrentFile = new File(mImagePath, System.currentTimeMillis() + ".jpg");

            // FileProvider.getUriForFile throws IllegalArgumentException unless this authority
            // matches a declared provider and the file lies within its configured paths.
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mCurrentFile);
            Log.d(TAG, "filePath = " + uri.toString());
            // The read grant lets the camera app resolve the content URI it is asked to write
            // into.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, CAMERA);
        }

    }

    private void startImageZoom(Uri uri) {
        // Output is a 300x300 square JPEG written to obdazo.jpg in mImagePath. Each crop
        // overwrites the previous one.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On N and above the cropper gets read and write grants so it can open the content URI
        // passed in from the camera path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上授予Uri读写权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);//X方向上的比例
        intent.putExtra("aspectY", 1);//Y方向上的比例
        intent.putExtra("outputX", 300);//裁剪区的宽
        intent.putExtra("outputY", 300);//裁剪区的高
        intent.putExtra("return-data", true);

        File portraitFile = new File(mImagePath, "obdazo.jpg");
        // Set before launching; onActivityResult clears it again when the crop is cancelled.
        uritempFile = Uri.fromFile(portraitFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * Writes the bitmap as avater.png in the same photo directory and returns a FileProvider
     * content URI for it. The quality value is ignored for PNG, and if writing fails the same URI
     * is still returned.
     */
    private Uri saveBitmap(Bitmap bm) {
        //先创建一个shangtoutiao_photo文件夹
        File tmpDir = new File(Environment.getExternalStorageDirectory() + "/obdazo_photo/");
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();//创建文件夹
        }
        //把这个bitmap 存为该目录下的一个文件
        File img = new File(tmpDir.getAbsolutePath() + "/avater.png");
        try {
            FileOutputStream fos = new FileOutputStream(img);
            bm.compress(Bitmap.CompressFormat.PNG, 85, fos);
            fos.flush();
            fos.close();
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", img);
            return uri;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", img);
        return uri;
    }

}
