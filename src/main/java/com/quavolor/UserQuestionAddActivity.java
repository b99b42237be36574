/*
 * Lets the user write a question, pick a category from a server-loaded list, attach up to three
 * photos from the camera or gallery, and post everything to the server as JSON. onCreate restores
 * any pending camera target and requests the categories (task 8); onTaskCompleted(String, int)
 * fills the spinner, and its selection sets categoryValue. Tapping a photo view stores its slot in
 * iPhotoId and opens the source dialog, and onActivityResult puts the compressed image into that
 * slot. The save menu item calls save, which validates, disables the item and sends the form.
 * onTaskCompleted(int, String) then routes to onSubmitSuccess or onSubmitFailed, and each of these
 * enables the item again.
 */
package com.quavolor;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.quavolor.datamodel.CustomSpinnerItem;
import com.quavolor.datamodel.Session;
import com.quavolor.datamodel.SessionUser;
import com.quavolor.fcm.FCMUtils;
import com.quavolor.interfaces.listeners.OnTaskCompleted;
import com.quavolor.utils.LocaleHelper;
import com.quavolor.utils.SystemUtils;
import com.quavolor.utils.Utils;
import com.quavolor.utils.database.CategoryDatabaseUtil;
import com.quavolor.utils.database.ReadJsonDataFromServerByPOST;
import com.quavolor.utils.database.SendJsonDataToServerByPOST;
import com.quavolor.utils.graphics.ImageUtil;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.Drawer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserQuestionAddActivity extends AppCompatActivity implements OnTaskCompleted
{
	//NAVIGATION DRAWER
	private Drawer result = null;
	/**
	 * Only declared here; no method shown reads or assigns it.
	 */
	static Session session;
	//LAYOUT VIEWS
	@BindView(R.id.coordinatorLayout) CoordinatorLayout _coordinatorLayout;
	@BindView(R.id.spnrCategory) AppCompatSpinner _spnrCategory;
	@BindView(R.id.tilMessage) EditText _tilMessage;
	@BindView(R.id.ivPhoto1) ImageView _ivPhoto1;
	@BindView(R.id.ivPhoto2) ImageView _ivPhoto2;
	@BindView(R.id.ivPhoto3) ImageView _ivPhoto3;
	//END
	int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
	/**
	 * Neither permission constant is read by the methods shown.
	 */
	int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 2;
	/**
	 * Where the camera writes its picture; set before the camera starts and read in
	 * onActivityResult, so it is saved in the instance state.
	 */
	Uri imageUri;
	/**
	 * Compressed images for the three slots; null means the slot is empty and save sends empty
	 * strings for it.
	 */
	private Bitmap _bmPhoto1, _bmPhoto2, _bmPhoto3;
	/**
	 * Slot (1 to 3) that the next picked image goes into; 0 until a photo view is tapped.
	 */
	int iPhotoId = 0;
	//MENU VARIABLES
	MenuItem mnuSave;
	@BindString(R.string.err_valid_message) String errValidMessageMsg;
	@BindString(R.string.err_validation) String errValidation;
	@BindString(R.string.msg_submit_progress) String msgSubmitProgress;
	@BindString(R.string.msg_loading_progress) String msgLoadingProgress;
	@BindString(R.string.msg_submit_success) String msgSubmitSuccess;
	@BindString(R.string.msg_submit_fail) String msgSubmitFail;
	//SPINNER CATEGORY
	ArrayList<CustomSpinnerItem> categoryList;
	ArrayAdapter<CustomSpinnerItem> categoryAdapter;
	/**
	 * Id of the chosen category, sent as category_id.
	 */
	int categoryValue;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_question_add);

		//toolbar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.drawer_item_user_question_add);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(false);

		// Must follow setContentView, because binding looks the views up in the inflated layout.
		ButterKnife.bind(this);

		// A screen made again while the camera runs still knows where the photo goes and its slot.
		if (savedInstanceState != null)
		{
			imageUri = savedInstanceState.getParcelable("imageUri");
			iPhotoId = savedInstanceState.getInt("iPhotoId");
		}

		// Requests the first page of categories; the reply arrives in onTaskCompleted(String,
		// int).
		setCategorySpinner(1);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The keys must match those read back in onCreate.
		outState.putParcelable("imageUri", imageUri);
		outState.putInt("iPhotoId", iPhotoId);
	}

	//CHOOSE PHOTO BUTTONS
	@OnClick(R.id.ivPhoto1)
	void OnPhoto1Click()
	{
		// The slot is set before the dialog opens so onActivityResult knows which view to fill.
		iPhotoId = 1;
		onImageClicked();
	}
	@OnClick(R.id.ivPhoto2)
	void OnPhoto2Click()
	{
		iPhotoId = 2;
		onImageClicked();
	}
	@OnClick(R.id.ivPhoto3)
	void OnPhoto3Click()
	{
		iPhotoId = 3;
		onImageClicked();
	}

	//LANGUAGE
	@Override
	protected void attachBaseContext(Context newBase)
	{
		// Resources for this screen are resolved through the context returned by
		// LocaleHelper.onAttach.
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}

	//SPINNER COLLECT FROM SERVER
	public void setCategorySpinner(int _page)
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("app_code", "YOUR_APP_CODE");
			json.put("page", _page);
			json.put("language", LocaleHelper.getLanguage(this));
		}
		catch (JSONException e)
		{
		}
		// json is empty only if the first put throws; if a later put throws, the keys already
		// added are still sent, for example app_code alone.
		if (json.length() > 0)
		{
			// task id 8: category list
			new ReadJsonDataFromServerByPOST(this, this, msgLoadingProgress, "https://cp.farmapp.example/app/listcategorys.php", 8, _page).execute(json);
		}
	}

	//MENU
	@Override
	public boolean onCreateOptionsMenu(Menu _menu)
	{
		getMenuInflater().inflate(R.menu.menu_user_question_add, _menu);
		mnuSave = _menu.findItem(R.id.mnuSave);

		// Returning true makes the menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				// Up and Cancel both close the screen without sending anything.
				finish();
				return true;
			}
			case R.id.mnuSave:
			{
				this.save();
				return true;
			}
			case R.id.mnuCancel:
			{
				finish();
				return true;
			}
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();

		// After the default back handling, the question list screen is opened and this one is
		// finished.
		Intent intent = new Intent(this, UserQuestionActivity.class);
		startActivity(intent);
		finish();
	}

	//SAVE BUTTON
	public void save()
	{
		if (!validate())
		{
			// Code 100 is not remapped in onSubmitFailed, so errValidation is shown as given.
			onSubmitFailed(100, errValidation);
			return;
		}
		// Disabled so the form cannot be sent twice; onSubmitSuccess and onSubmitFailed enable it
		// again.
		mnuSave.setEnabled(false);

		final String android_id = Settings.Secure.getString(UserQuestionAddActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
		final String app_version = String.valueOf(FCMUtils.getAppVersion(this));
		final String fcm_Id = FCMUtils.getRegistrationId(this);

		JSONObject json = new JSONObject();
		try
		{

			String photo1 = "";
			String photo1_name = "";
			// Each filled slot becomes a Base64 string with its own file name; an empty slot sends
			// "" for both keys.
			if (_bmPhoto1 != null)
			{
				photo1 = ImageUtil.getBitmapToBase64String(_bmPhoto1);
				photo1_name = Utils.getFileName("jpg", "andapp");
			}
			String photo2 = "";
			String photo2_name = "";
			if (_bmPhoto2 != null)
			{
				photo2 = ImageUtil.getBitmapToBase64String(_bmPhoto2);
				photo2_name = Utils.getFileName("jpg", "andapp");
			}
			String photo3 = "";
			String photo3_name = "";
			if (_bmPhoto3 != null)
			{
				photo3 = ImageUtil.getBitmapToBase64String(_bmPhoto3);
				photo3_name = Utils.getFileName("jpg", "andapp");
			}

			SessionUser _user = new SessionUser(this);
			json.put("app_code", "YOUR_APP_CODE");
			json.put("android_id", android_id);
			json.put("app_version", app_version);
			json.put("fcm_id", fcm_Id);
			json.put("language", LocaleHelper.getLanguage(this));
			json.put("name", _user.getUserName());
			json.put("mobile", _user.getMobile());
			json.put("message", _tilMessage.getText().toString());
			json.put("category_id", categoryValue);
			json.put("photo1", photo1);
			json.put("photo1_name", photo1_name);
			json.put("photo2", photo2);
			json.put("photo2_name", photo2_name);
			json.put("photo3", photo3);
			json.put("photo3_name", photo3_name);
		}
		catch (JSONException e)
		{
		}
		// Task id 0 identifies this send; its outcome comes back through onTaskCompleted(int,
		// String).
		if (json.length() > 0)
		{
			new SendJsonDataToServerByPOST(this, this, msgSubmitProgress, "https://cp.farmapp.example/app/userquestionadd.php", 0).execute(json);
		}
	}

	//ONSUBMIT
	public void onSubmitSuccess()
	{
		mnuSave.setEnabled(true);

		//Snackbar
		final Snackbar snackInserted = Snackbar.make(_coordinatorLayout, msgSubmitSuccess, Snackbar.LENGTH_INDEFINITE);
		snackInserted.setAction("DISMISS", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				snackInserted.dismiss();
			}
		});
		snackInserted.setActionTextColor(Color.YELLOW);
		View snackbarView = snackInserted.getView();
		TextView tv = snackbarView.findViewById(R.id.snackbar_text);
		tv.setTextColor(Color.WHITE);
		snackInserted.show();
		// The Snackbar goes with this screen, so the confirmation also shows as a toast.
		Toast.makeText(this, msgSubmitSuccess, Toast.LENGTH_LONG).show();

		// On success the list screen is opened and this form is closed, so the entered data is not
		// kept.
		Intent intent = new Intent(this, UserQuestionActivity.class);
		startActivity(intent);
		finish();
	}

	public void onSubmitFailed(int errorCode, String errorMessage)
	{
		mnuSave.setEnabled(true);

		String _errMsg = errorMessage;
		// Codes 0 and 4 show the generic submit-failure text and code 3 shows the validation text.
		// Any other code, such as the 100 passed from save(), shows errorMessage as given.
		if (errorCode == 4 || errorCode == 0)
		{
			_errMsg = msgSubmitFail;
		}
		else if (errorCode == 3)
		{
			_errMsg = errValidation;
		}

		//Snackbar
		Snackbar snackFail = Snackbar.make(_coordinatorLayout, _errMsg, Snackbar.LENGTH_LONG);
		View snackbarView = snackFail.getView();
		TextView tv = snackbarView.findViewById(R.id.snackbar_text);
		// Red text marks failures, while the success Snackbar uses white text.
		tv.setTextColor(Color.RED);
		snackFail.show();
	}

	@Override
	public void onTaskCompleted(String result, int taskId)
	{
		if (taskId == 8)
		{
			try
			{
				// The list is rebuilt on every reply, so a repeated load replaces the earlier
				// entries instead of appending to them.
				categoryList = new ArrayList<>();
				CategoryDatabaseUtil _catDb = new CategoryDatabaseUtil(this);
				categoryList = _catDb.ParseJsonCategoryListForSpinner(result, categoryList);

				// spinner_item draws the closed spinner and spinner_dropdown_item draws the open
				// list; each entry's text comes from CustomSpinnerItem.
				categoryAdapter = new ArrayAdapter<CustomSpinnerItem>(this, R.layout.spinner_item, categoryList);
				categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
				_spnrCategory.setAdapter(categoryAdapter);
				_spnrCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
					{

						// Reads the item from the adapter view rather than from pos.
						CustomSpinnerItem customSpinnerItem = (CustomSpinnerItem) parent.getSelectedItem();
						_spnrCategory.setSelection(categoryAdapter.getPosition(customSpinnerItem));
						// categoryValue starts at 0 and changes only here, so validate refuses a
						// question saved before any selection event.
						categoryValue = customSpinnerItem.getId();

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0)
					{
					}

				});
			}
			catch (Exception ex)
			{
			}
		}
	}

	@Override
	public void onTaskCompleted(int successCode, String message)
	{
		// 1 is the only success code. Every other code goes to onSubmitFailed, which picks the
		// message shown.
		if (successCode == 1)
		{
			onSubmitSuccess();
		}
		else
		{
			onSubmitFailed(successCode, message);
		}
	}

	//VALIDATION
	public boolean validate()
	{
		// Both checks always run, so the message error is shown even when the category check also
		// fails.
		boolean valid = true;

		String message = _tilMessage.getText().toString();

		// Accepted lengths are 4 to 500 inclusive; for example, "abc" (3) is rejected and 500
		// characters pass, and the isEmpty test is already covered by the length check.
		if (message.isEmpty() || message.length() < 4 || message.length() > 500)
		{
			_tilMessage.setError(errValidMessageMsg);
			valid = false;
		}
		else
		{
			_tilMessage.setError(null);
		}

		// 0 means no category was chosen, as when the category list did not load.
		if (categoryValue == 0)
		{
			// No field error is set here; save only shows the general validation message.
			valid = false;
		}

		return valid;
	}

	//ADD PHOTO
	public void onImageClicked()
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String title = getResources().getString(R.string.user_question_add_choose_image_title);
		ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.BLACK);
		SpannableStringBuilder ssbuilder = new SpannableStringBuilder(title);
		// The span colours the whole title black, from index 0 to its length.
		ssbuilder.setSpan(fgcspan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setTitle(ssbuilder);
		builder.setIcon(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_attach_file).actionBar().color(Color.RED));
		builder.setMessage(getResources().getString(R.string.user_question_add_choose_image_description));

		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				switch (which)
				{
					case DialogInterface.BUTTON_POSITIVE:
						// Yes button clicked
						try
						{
							//CALL CAMERA
							SystemUtils.isReadWriteStoragePermissionGranted(UserQuestionAddActivity.this);
							// An empty image entry is inserted in the media store and its Uri is
							// passed as EXTRA_OUTPUT, so the camera writes the full picture there
							// and onActivityResult reads it back from imageUri.
							String fileName = Utils.getFileName("jpg");
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.TITLE, fileName);
							values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
							imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
							intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
							// The grant flags let the camera app write to and read from imageUri.
							intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							// request code 1: camera
							startActivityForResult(intent, 1);
						}
						catch (Exception ex)
						{
							Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
						}
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						// No button clicked
						try
						{
							//CALL GALLERY
							SystemUtils.isReadStoragePermissionGranted(UserQuestionAddActivity.this);
							Intent intent = new Intent();
							intent.setType("image/*");
							intent.setAction(Intent.ACTION_GET_CONTENT);
							// request code 2: gallery
							startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.user_question_add_choose_image_gallery_title)), 2);
						}
						catch (Exception ex)
						{
							Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
						}
						break;

					case DialogInterface.BUTTON_NEUTRAL:
						// Cancel does nothing beyond closing the dialog.
						break;
				}
			}
		};

		builder.setPositiveButton(getResources().getString(R.string.user_question_add_choose_image_button_camera), dialogClickListener);
		builder.setNegativeButton(getResources().getString(R.string.user_question_add_choose_image_button_gallery), dialogClickListener);
		builder.setNeutralButton(getResources().getString(R.string.user_question_add_choose_image_button_cancel), dialogClickListener);

		AlertDialog dialog = builder.create();
		dialog.show();

		Button btnPositive, btnNegative, btnNeutral;
		// getButton is called after show(), once the dialog's buttons exist.
		btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		btnNeutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

		btnPositive.setTextColor(ContextCompat.getColor(this, R.color.primary_dark));
		btnNegative.setTextColor(ContextCompat.getColor(this, R.color.primary));
		btnNeutral.setTextColor(ContextCompat.getColor(this, R.color.primary));
	}

	//IMAGE SELECTED
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);

		// Stays null when the camera is cancelled, when the gallery returns without RESULT_OK, or
		// for an unknown request code; in those cases no slot changes.
		Uri selectedImage = null;
		switch (requestCode)
		{
			case 1:
				if (resultCode == RESULT_OK)
				{
					// The camera result is read from the stored imageUri, not from the returned
					// intent.
					selectedImage = imageUri;
				}
				else if (resultCode == RESULT_CANCELED)
				{
					Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
				}

				break;
			case 2:
				if (resultCode == RESULT_OK)
				{
					// The gallery returns the chosen image's Uri in the result intent.
					selectedImage = intent.getData();
				}
				break;

		}
		if (selectedImage != null)
		{
			try
			{
				// The picked image is reduced before it is kept, which also keeps the Base64
				// payload in save smaller.
				Bitmap _bmCompressedImage = ImageUtil.compressBitmap(this, selectedImage, 4);

				if (iPhotoId == 1)
				{
					_bmPhoto1 = _bmCompressedImage;
					_ivPhoto1.setImageBitmap(_bmPhoto1);
				}
				else if (iPhotoId == 2)
				{
					_bmPhoto2 = _bmCompressedImage;
					_ivPhoto2.setImageBitmap(_bmPhoto2);
				}
				else if (iPhotoId == 3)
				{
					_bmPhoto3 = _bmCompressedImage;
					_ivPhoto3.setImageBitmap(_bmPhoto3);
				}
				else
				{
					// iPhotoId outside 1 to 3 clears all three slots instead of filling one.
					_ivPhoto1.setImageDrawable(null);
					_bmPhoto1 = null;
					_ivPhoto2.setImageDrawable(null);
					_bmPhoto2 = null;
					_ivPhoto3.setImageDrawable(null);
					_bmPhoto3 = null;
				}
			}
			catch (Exception ex)
			{
				// A failed load leaves all slots unchanged and reports the exception text.
				Toast.makeText(this, "Internal error: " + ex.toString(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
