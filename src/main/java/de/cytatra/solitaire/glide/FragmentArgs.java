/*
 * Creates fragments and dialog fragments by reflection and reads back the single argument stored
 * in their arguments bundle. Every put and get uses one shared key, so a fragment holds one value
 * this way. Each reader must match the type that was written. Creation failures are printed and
 * yield null, so callers must handle a null fragment.
 */
package de.cytatra.solitaire.glide;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import de.cytatra.solitaire.ui.common.BaseFragment;

public final class FragmentArgs {
	/**
	 * One key for all types. Reading with a getter of a different type than the one used to store
	 * gives that getter's default, not the stored value.
	 */
	private static final String argsKey = "KEY_ARGS";


	public static <T extends BaseFragment> T newFragmentWithParcel(Class<T> cls, Parcelable args) {
		T fragment = null;

		// A null parcel creates the fragment with no arguments bundle at all, so getParcelableArg
		// later returns null.
		if (args == null) {
			fragment = newFragment(cls);

		} else {
			try {
				// newInstance needs a public no-argument constructor. Without one, the exception
				// is printed and null is returned.
				fragment = cls.newInstance();
				Bundle bundle = new Bundle();
				bundle.putParcelable(argsKey, args);
				fragment.setArguments(bundle);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fragment;
	}

	public static <T extends Parcelable> T getParcelableArg(Fragment fragment) {
		Bundle bundle = fragment.getArguments();

		if (bundle != null) {
			//noinspection unchecked
			return (T) bundle.getParcelable(argsKey);
		}
		return null;
	}


	public static <T extends BaseFragment> T newFragmentWithString(Class<T> cls, String args) {
		T fragment = null;

		// A null string creates the fragment without arguments, so getStringArg returns null.
		if (args == null) {
			fragment = newFragment(cls);

		} else {
			try {
				fragment = cls.newInstance();
				Bundle bundle = new Bundle();
				bundle.putString(argsKey, args);
				fragment.setArguments(bundle);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fragment;
	}

	public static <T extends BaseFragment> T newFragmentWithLong(Class<T> cls, long args) {
		T fragment = null;

		try {
			fragment = cls.newInstance();
			Bundle bundle = new Bundle();
			bundle.putLong(argsKey, args);
			fragment.setArguments(bundle);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fragment;
	}

	public static <T extends BaseFragment> T newFragmentWithInt(Class<T> cls, int args) {
		T fragment = null;

		try {
			fragment = cls.newInstance();
			Bundle bundle = new Bundle();
			bundle.putInt(argsKey, args);
			fragment.setArguments(bundle);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fragment;
	}

	public static <T extends BaseFragment> T newFragmentWithBoolean(Class<T> cls, boolean args) {
		T fragment = null;

		try {
			fragment = cls.newInstance();
			Bundle bundle = new Bundle();
			bundle.putBoolean(argsKey, args);
			fragment.setArguments(bundle);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fragment;
	}

	public static String getStringArg(Fragment fragment) {
		Bundle bundle = fragment.getArguments();

		if (bundle != null) {
			return bundle.getString(argsKey);
		}
		return null;
	}

	public static long getLongArg(Fragment fragment) {
		Bundle bundle = fragment.getArguments();

		if (bundle != null) {
			// Bundle.getLong also gives 0 when the key is missing, so a stored 0 cannot be told
			// apart from no argument.
			return bundle.getLong(argsKey);
		}
		return 0;
	}

	public static boolean getBooleanArg(Fragment fragment) {
		Bundle bundle = fragment.getArguments();

		if (bundle != null) {
			// Returns false when the key is missing, the same as when no bundle is present.
			return bundle.getBoolean(argsKey);
		}
		return false;
	}

	public static int getIntArg(Fragment fragment) {
		Bundle bundle = fragment.getArguments();

		if (bundle != null) {
			return bundle.getInt(argsKey);
		}
		return 0;
	}


	public static <T extends BaseFragment> T newFragmentWithBundle(Class<T> cls, Bundle args) {
		T fragment = null;

		try {
			fragment = cls.newInstance();
			// The bundle is used as given. The getters here read only the shared key, so other
			// entries must be read by the fragment itself.
			fragment.setArguments(args);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fragment;
	}

	public static <T extends BaseFragment> T newFragment(Class<T> cls) {
		try {
			return cls.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	public static <T extends androidx.fragment.app.DialogFragment> T showDialog(Class<T> cls, androidx.fragment.app.FragmentManager fragmentManager) {

		T fragment = null;

		try {
			fragment = cls.newInstance();
			// A null tag means dismissDialog cannot later find this dialog.
			fragment.show(fragmentManager, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fragment;
	}

	public static <T extends androidx.fragment.app.DialogFragment> T showDialogWithTag(Class<T> cls, androidx.fragment.app.FragmentManager fragmentManager, String tag) {

		T fragment = null;

		try {

			fragment = cls.newInstance();
			fragment.show(fragmentManager, tag);
		} catch (Exception e) {
			e.printStackTrace();
		}


		return fragment;
	}

	public static <T extends androidx.fragment.app.DialogFragment> T showDialogWithArgs(Class<T> cls, androidx.fragment.app.FragmentManager fragmentManager, String tag, Parcelable args) {
		T fragment = null;

		try {
			fragment = cls.newInstance();
			Bundle bundle = new Bundle();
			bundle.putParcelable(argsKey, args);
			// Arguments are set before show, so the dialog can read them once it is created.
			fragment.setArguments(bundle);
			fragment.show(fragmentManager, tag);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fragment;
	}

	public static void dismissDialog(androidx.fragment.app.FragmentManager fragmentManager, String tag) {
		try {
			// A null manager or tag does nothing.
			if (fragmentManager == null || tag == null) return;

			// If the tag belongs to a fragment that is not a DialogFragment, the cast throws, and
			// the exception is caught and printed.
			androidx.fragment.app.DialogFragment fragment = (androidx.fragment.app.DialogFragment) fragmentManager.findFragmentByTag(tag);

			if (fragment != null) {
				// Allowing state loss lets the dismissal run even after the host has saved its
				// state.
				fragment.dismissAllowingStateLoss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private FragmentArgs() {
	}
}
