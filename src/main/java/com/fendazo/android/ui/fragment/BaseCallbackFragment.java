package com.fendazo.android.ui.fragment;

import android.content.Context;

/**
 * Base fragment that keeps its host as a callback listener
 * 
 */
public abstract class BaseCallbackFragment<T> extends BaseMediaFragment
{
	private T listener;

	public BaseCallbackFragment(boolean useEventBus)
	{
		super(useEventBus);
	}

	/**
	 * Get the callback listener
	 * 
	 * @return listener The listener for this fragment.
	 */
	protected T getListener()
	{
		return listener;
	}

	/**
	 * Pop the back stack and return the listener read before popping
	 * 
	 * @return The listener for this fragment.
	 */
	protected T popAndNotifyCallback()
	{
		// Read before popping, because onDetach() clears the field and the pop may lead to it.
		T currentListener = listener;
		getActivity().getSupportFragmentManager().popBackStackImmediate();
		return currentListener;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		try
		{
			// Cast the listener interface if possible
			@SuppressWarnings("unchecked")
			T tempListener = (T) context;

			listener = tempListener;
		}
		catch (ClassCastException ex)
		{
			// The container has not implemented the required callback
			// interfaces
			throw new RuntimeException(
					context.toString()
						+ " must implement the required interface",
					ex);
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// From here on getListener returns null, so the host is not kept after onDetach().
		listener = null;
	}
}
