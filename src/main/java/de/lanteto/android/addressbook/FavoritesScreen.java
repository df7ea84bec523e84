/*
 * Runs the address book screen that shows a favorites tab and a history tab. It registers itself
 * with the address book singleton and with Sync so that change callbacks rebuild the affected
 * lists. The favorites list gets one letter divider per run of equal first characters, and the
 * suggestions list gets one label divider on top; history entries are copied as they are. After
 * each rebuild the matching adapter is told to refresh. FavoritesScreenTabView calls
 * sendWebtrendsEvent and changeContent on a tab click, which switches which of the two views is
 * visible. The entry lists stay null until onPhonebookInitialized or a change notification first
 * builds them.
 */
package de.lanteto.android.addressbook;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.lanteto.android.Lanteto;
import de.lanteto.android.R;
import de.lanteto.android.domain.WebtrendsItem;
import de.lanteto.android.domain.WebtrendsItemManager;
import de.lanteto.android.mainscreen.MainScreenContentChangedListener;
import de.lanteto.android.user.LantetoUser;
import de.lanteto.android.user.UserListener;
import de.lanteto.android.utils.ActivityClassNames;
import de.lanteto.android.utils.Dialog;
import de.lanteto.android.utils.ReleaseInfo;

import java.util.ArrayList;

public class FavoritesScreen implements AddressBookChangedListener, MainScreenContentChangedListener, PhonebookInitializedListener {
    
	/**
	 * The values double as tab positions, because FavoritesScreenTabView passes a clicked position
	 * straight to changeContent and sendWebtrendsEvent.
	 */
	public static final int LIST_FAVORITES = 0;
	public static final int LIST_HISTORY = 1;
	
	/** current displayed content of the screen: 0 = FAVORITES 1 = HISTORY */
	private int mCurrentContent;
	
	/**
	 * The hosting activity, used for view lookups, the application context, starting
	 * DetailActivity and posting work to the UI thread.
	 */
	private Lanteto mNewLanteto;
	
	/** sync button responsible for syncing the addressbook */
	private ImageView mSyncButton;
	
	/*-------------------- Favorites view */
	
	/** contains favorites list, suggestions list and no entry label */
	private View mFavoritesView;
	/** favorites list of favorite entries */
	private ArrayList<AddressBookEntry> mFavoriteEntries;
	/** array list for sorted favorites list */
	private ArrayList<AddressBookListItem> mFavoriteListItems;
	/** list view that shows all favorites */
	private ListView mFavoritesList;
	/** no entry label */
	private TextView mFavoritesEmptyLabel;
	/** the array adapter for the favorites list */
	private FavoritesListEntryAdapter mFavoritesAdapter;
	
	/*-------------------- Suggestions view */
	
	/** suggestions list of suggested entries */
	private ArrayList<AddressBookEntry> mSuggestionEntries;
	/** array list for suggested favorites */
	private ArrayList<AddressBookListItem> mSuggestionsListItems;
	/** list view that shows all suggestions */
	private ListView mSuggestionsList;
	/** the array adapter for the suggestions list */
	private SuggestionsListEntryAdapter mSuggestionsAdapter;
	
	/*-------------------- History view */
	
	/** contains history list and no entry label */
	private View mHistoryView;
	/** Array list for last viewed list */
	private ArrayList<AddressBookEntry> mHistoryEntries;
	/** list that contains all last viewed entries */
	private ArrayList<AddressBookListItem> mHistoryListItems;
	/** list view that shows all last viewed entries */
	private ListView mHistoryList;
	/** message box that tells that there are no last viewed entries */
	private TextView mHistoryEmptyLabel;
	/** array adapter for last viewed list */
	private LastViewedListEntryAdapter mHistoryEntryAdapter;
	
	/*-------------------- Tab view */
	
	/** responsible for tab layout */
	private FavoritesScreenTabView mFavoritesScreenTabView;

	/*-------------------- Webtrends */
	
	/** object that transmits activities to webtrends */
	private WebtrendsItemManager mWebtrendsItemManager;
	
	/*-------------------- Constructor and Initialization */
	
	public FavoritesScreen(Lanteto activity) {
		mNewLanteto = activity;
		// The same address book singleton receives this screen both as change listener and as
		// phonebook-initialized listener, so list building starts from its callbacks.
		AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).setAddressBookChangedListener(this);
		Sync.setAddressBookChangedListener(this);
		AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).setPhonebookInitializedListener(this);

		mWebtrendsItemManager = new WebtrendsItemManager(mNewLanteto.getApplicationContext());
		mFavoritesScreenTabView = (FavoritesScreenTabView)mNewLanteto.findViewById(R.id.favoritesScreenTabs);
		// The tab view needs this back reference before its first click, because setCurrentItem
		// calls into this screen.
		mFavoritesScreenTabView.setFavoritesScreen(this);
		
		mSyncButton = (ImageView)mNewLanteto.findViewById(R.id.syncButton);
		mSyncButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {		     	
				LantetoUser.getInstance(mNewLanteto).authenticateUser(mNewLanteto, new UserListener() {
					@Override
					public void onAuthenticationFinish(int status, String loginId) {
						// Only status 0 starts a sync, using the login id that the authentication
						// callback returned.
						if( status == 0 ){
							new Sync(mNewLanteto).doSync(loginId);
						}
					}
				}, true);
			}
		});
		
		// Matches the tab view's default highlighted position of 0, so the highlighted tab and the
		// visible content agree at start.
		mCurrentContent = LIST_FAVORITES;
		
		/* favorites */
		mFavoritesView = (View)mNewLanteto.findViewById(R.id.favoritesView);
		// The adapter is built with this same list object, so createFavoritesList clears and
		// refills it in place and then calls refresh rather than assigning a new list.
		mFavoriteListItems = new ArrayList<AddressBookListItem>();
		mFavoritesList = (ListView) mNewLanteto.findViewById(R.id.favoritesList);
		mFavoritesEmptyLabel = (TextView) mNewLanteto.findViewById(R.id.labelFavoritesNoEntry);
		mFavoritesAdapter = new FavoritesListEntryAdapter(mNewLanteto,R.layout.data_list_entry,
	    						R.id.dataListEntryRating,
	    						R.id.dataListEntryText1,
	    						R.id.dataListEntryText2,
	    						R.id.dataListEntryText3,
	    						R.id.dataListEntryEmailIcon,
	    						R.id.dataListEntryWebsiteIcon,
	    						mFavoriteListItems);
		mFavoritesList.setAdapter(mFavoritesAdapter);
		
		mFavoritesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// if a divider has been clicked, no intent should be created 
				if( (position >= 0) && (position < mFavoriteListItems.size())
						&& (mFavoriteListItems.get(position) instanceof AddressBookEntry) ){
					Intent intent = new Intent();
					intent.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.detail.DetailActivity");
					// Only AddressBookEntry items reach this line, because dividers share the list
					// and fail the instanceof check above.
					intent.putExtra("AddressBookEntry", ((AddressBookEntry)mFavoriteListItems.get(position)));
					intent.putExtra("Entry may be added to history", false);
					mNewLanteto.startActivity(intent);
				}
			}
    	});
		
		mFavoritesList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View v,
					int position, long id) {
				if( (position >= 0) && (position < mFavoriteListItems.size()) ){
					// Dividers are not filtered here; showUpDeleteEntryDialog ignores any item
					// that is not an AddressBookEntry.
					showUpDeleteEntryDialog(mFavoriteListItems.get(position));
				}
				// Returning true consumes the long press, so no click event follows it.
				return true;
			}
			
		});
		
		/* last viewed */
		mHistoryView = (View)mNewLanteto.findViewById(R.id.historyView);
		mHistoryListItems = new ArrayList<AddressBookListItem>();
		mHistoryList = (ListView) mNewLanteto.findViewById(R.id.lastViewedList);
		mHistoryEmptyLabel = (TextView) mNewLanteto.findViewById(R.id.labelLastViewedNoEntry);
		// For this brand the history empty label gets a brand-specific string in place of the
		// layout's text.
		if(ReleaseInfo.getBrand().equals("11880")){
			mHistoryEmptyLabel.setText(mNewLanteto.getString(R.string.EmptyHistoryLabel11880));
		}
		mHistoryEntryAdapter = new LastViewedListEntryAdapter(mNewLanteto,R.layout.data_list_entry,
								R.id.dataListEntryRating,
								R.id.dataListEntryText1,
								R.id.dataListEntryText2,
								R.id.dataListEntryText3,
								R.id.dataListEntryEmailIcon,
								R.id.dataListEntryWebsiteIcon,
								mHistoryListItems);
		
		mHistoryList.setAdapter(mHistoryEntryAdapter);
		
		mHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Indexing mHistoryEntries here is valid because createHistoryList copies it one
				// to one with no dividers, so list positions equal entry indexes.
				if( (position >= 0) && (position < mHistoryEntries.size()) ){
					Intent intent = new Intent();
					intent.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.detail.DetailActivity");
					intent.putExtra("AddressBookEntry", ((AddressBookEntry)mHistoryEntries.get(position)));
					intent.putExtra("Entry may be added to history", false);
					mNewLanteto.startActivity(intent);
				}
			}
    	});
		
		mHistoryList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View v,
					int position, long id) {
				if( (position >= 0) && (position < mHistoryEntries.size()) ){
					showUpDeleteEntryDialog(mHistoryEntries.get(position));
				}
				return true;
			}
			
		});
		
		/* suggestions */
		mSuggestionsListItems = new ArrayList<AddressBookListItem>();
		// The suggestions list gets a click handler but no long-click handler, so suggestions
		// cannot be deleted from this screen.
		mSuggestionsList = (ListView) mNewLanteto.findViewById(R.id.favoriteSuggestions);
		mSuggestionsAdapter = new SuggestionsListEntryAdapter(mNewLanteto, R.layout.data_list_entry,
				R.id.dataListEntryRating,
				R.id.dataListEntryText1,
				R.id.dataListEntryText2,
				R.id.dataListEntryText3,
				R.id.dataListEntryEmailIcon,
				R.id.dataListEntryWebsiteIcon,
				mSuggestionsListItems);
		mSuggestionsList.setAdapter(mSuggestionsAdapter);
		
		mSuggestionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// if a divider has been clicked, no intent should be created 
				if( (position >= 0) && (position < mSuggestionsListItems.size())
						&& (mSuggestionsListItems.get(position) instanceof AddressBookEntry) ){
					Intent intent = new Intent();
					intent.setClassName(ActivityClassNames.getPackage(), "de.lanteto.android.activities.detail.DetailActivity");
					intent.putExtra("AddressBookEntry", ((AddressBookEntry)mSuggestionsListItems.get(position)));
					intent.putExtra("Entry may be added to history", false);
					mNewLanteto.startActivity(intent);
				}
			}
    	});
	}
	
	@Override
	public void onPhonebookInitialized() {
		// Suggestions are built last. createFavoritesList checks the empty label before
		// mSuggestionEntries may exist, and createSuggestionsList runs the favorites label check
		// again once suggestions are known.
		createFavoritesList();
		createHistoryList();
		createSuggestionsList();
	}
	
	public void enable(boolean enable) {
		mFavoritesList.setEnabled(enable);
		mHistoryList.setEnabled(enable);
		mFavoritesScreenTabView.setEnabled(enable);
	}
		
	/*-------------------- Listener implementation */
	
	@Override
	public void onMainScreenContentChanged(int currentMainScreenContent, int newMainScreenContent) {
		// main screen content 1 is the addressbook
		if(newMainScreenContent == 1){
			// switch to the first tab  of favorites screen whenever loading suggestions > 0
			if( (mCurrentContent != LIST_FAVORITES) && (mSuggestionEntries.size() > 0) ){
				// setCurrentItem goes through the tab view, which itself logs the Webtrends event
				// and calls changeContent, so no separate calls are needed here.
				mFavoritesScreenTabView.setCurrentItem(LIST_FAVORITES);
			} else {
				sendWebtrendsEvent(mCurrentContent);
				setScreenContent();
			}
		} else if((currentMainScreenContent == 1) && mCurrentContent == LIST_FAVORITES){
			// clear suggestions
			AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).clearSuggestions();
			// Rebuilds only the favorites list after the singleton has dropped its suggestions.
			notifyListContentChanged(true, false, false);
		}
	}
	
	@Override
	public void onAddressBookChanged(boolean favoritesChanged, boolean lastViewedChanged, boolean suggestionsChanged) {
		// Each flag is forwarded unchanged, so only the lists that the address book reports as
		// changed are rebuilt.
		notifyListContentChanged(favoritesChanged, lastViewedChanged, suggestionsChanged);
	}
	
	/*-------------------- Content Handling */
	
	public void changeContent(int content) {
		mCurrentContent = content;
		setScreenContent();
	}
	
	/**
	 * choose content that should be visible
	 */
	private void setScreenContent() {
		// A value other than LIST_FAVORITES or LIST_HISTORY leaves every visibility as it is.
		if(mCurrentContent == LIST_FAVORITES){
			mFavoritesView.setVisibility(View.VISIBLE);
			mHistoryView.setVisibility(View.GONE);
			
			mSyncButton.setVisibility(View.VISIBLE);
		} else if (mCurrentContent == LIST_HISTORY) {
			mHistoryView.setVisibility(View.VISIBLE);
			mFavoritesView.setVisibility(View.GONE);
			
			// INVISIBLE keeps the sync button's layout space, unlike GONE, so the header keeps its
			// layout while the history tab is shown.
			mSyncButton.setVisibility(View.INVISIBLE);
			// clear suggestions
			AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).clearSuggestions();
		}
	}
	
	/*-------------------- Webtrends */
	
	public void sendWebtrendsEvent(int currentListContent) {
		// Only positions 0 and 1 log anything; any other value sends no event.
		if (mWebtrendsItemManager != null) {
			if (currentListContent == LIST_FAVORITES) {
				mWebtrendsItemManager.logActivity(new WebtrendsItem(WebtrendsItem.RequestActivities.ADDRESSBOOK_FAVORITES));
			} else if (currentListContent == LIST_HISTORY) {
				mWebtrendsItemManager.logActivity(new WebtrendsItem(WebtrendsItem.RequestActivities.ADDRESSBOOK_HISTORY));
			}
		}
	}
	
	/*-------------------- List Creation */
	
	public void notifyListContentChanged(boolean favoritesChanged, boolean lastViewedChanged, boolean suggestionsChanged) {
		// The flags are independent; all false rebuilds nothing, and all true rebuilds favorites,
		// history and then suggestions in that order.
		if(favoritesChanged){
			createFavoritesList();
		}
		if(lastViewedChanged){
			createHistoryList();
		}
		if(suggestionsChanged){
			createSuggestionsList();
		}
	}
	
	/**
	 * create favorites list and set divider: 
	 * examples: A , B , C , D , 
	 */
	private void createFavoritesList() {
		mFavoriteEntries = AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).getFavorites();
		mFavoriteListItems.clear();
		String lastLeadingCharacter = null;
    	// A divider is added whenever the first character differs from the previous entry's, so
    	// entries sharing a letter form one group only when getFavorites returns them next to each
    	// other. For Anna, Alex, Bernd the items become A, Anna, Alex, B, Bernd. Each sortable
    	// display name must be non-empty, since substring(0, 1) throws on an empty string.
    	for(int e = 0; e < mFavoriteEntries.size(); e++) {
    		String modifiedDisplayName = mFavoriteEntries.get(e).getSortableDisplayName();
    		if (lastLeadingCharacter == null || !lastLeadingCharacter.equals(modifiedDisplayName.substring(0, 1))) {
    			// The divider text is upper-cased, but the comparison above uses the first
    			// character as it stands.
    			mFavoriteListItems.add(new AddressBookDivider(mNewLanteto, modifiedDisplayName.substring(0, 1).toUpperCase()));
    			lastLeadingCharacter = modifiedDisplayName.substring(0, 1);
    		}
    		mFavoriteListItems.add(mFavoriteEntries.get(e));
    	}
    	
    	// The empty label is updated before the adapter refresh; the label update itself is posted
    	// to the UI thread.
    	setEmptyListLabel(LIST_FAVORITES);
    	
		if (mFavoritesAdapter != null) {
			mFavoritesAdapter.refresh();
		}
    }
	
    private void createHistoryList() {
    	mHistoryEntries = AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).getLastViewed();
    	mHistoryListItems.clear();
    	// Copied without dividers, which keeps history positions equal to mHistoryEntries indexes
    	// for the click handlers.
    	for(int e = 0; e < mHistoryEntries.size(); e++) {
    		mHistoryListItems.add(mHistoryEntries.get(e));
    	}
    	
    	setEmptyListLabel(LIST_HISTORY);
    	
    	if (mHistoryEntryAdapter != null) {
    		mHistoryEntryAdapter.refresh();
    	}
    }
    
    /**
	 * check and set right visibility for message boxes
	 */
	private void setEmptyListLabel(final int list) {
		// The label change is posted with runOnUiThread, so these builders may be called from
		// listener callbacks on any thread.
		mNewLanteto.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (list == LIST_FAVORITES) {
					// The favorites empty label shows only when both lists are built and both are
					// empty. For example, zero favorites with two suggestions hides it, because
					// the suggestions list is on screen. A list that is still null also hides it.
					if (mFavoriteEntries != null && mFavoriteEntries.size() == 0) {
						if (mSuggestionEntries != null && mSuggestionEntries.size() == 0) {
							mFavoritesEmptyLabel.setVisibility(View.VISIBLE);
						} else {
							mFavoritesEmptyLabel.setVisibility(View.GONE);
						}
					} else {
						mFavoritesEmptyLabel.setVisibility(View.GONE);
					}
					mFavoritesEmptyLabel.invalidate();
				} else if (list == LIST_HISTORY) {
					if (mHistoryEntries != null && mHistoryEntries.size() == 0) {
						mHistoryEmptyLabel.setVisibility(View.VISIBLE);
					} else {
						mHistoryEmptyLabel.setVisibility(View.GONE);
					}
					mHistoryEmptyLabel.invalidate();
				}
			}

		});
	}
	
	/**
	 * create suggestions list
	 */
	private void createSuggestionsList() {
		mSuggestionEntries = AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).getSuggestions();
		mSuggestionsListItems.clear();
		// The header divider is added only when there is at least one suggestion, so no
		// suggestions means an empty list with no label row.
		if( mSuggestionEntries.size() > 0 ){
			mSuggestionsListItems.add(new AddressBookDivider(mNewLanteto, mNewLanteto.getString(R.string.SuggestionListLabel)));
		}
    	for(int e = 0; e < mSuggestionEntries.size(); e++) {
    		mSuggestionsListItems.add(mSuggestionEntries.get(e));
    	}
    	
    	// The favorites empty label depends on the suggestion count, so it is checked again once
    	// suggestions change.
    	setEmptyListLabel(LIST_FAVORITES);
    	
    	if (mSuggestionsAdapter != null) {
    		mSuggestionsAdapter.refresh();
    	}
    }
    
    /**
	 * ask user before deleting an entry
	 * @param item the entry to delete
	 */
	private void showUpDeleteEntryDialog(AddressBookListItem item) {
		// Divider items fall through silently, so a long press on a letter header opens no dialog.
		if (item instanceof AddressBookEntry) {
			final AddressBookEntry entry = (AddressBookEntry) item;
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_NEGATIVE:
						dialog.dismiss();
						break;
					case DialogInterface.BUTTON_POSITIVE:
						dialog.dismiss();
						// After the singleton deletes the entry, only the list matching its type
						// is rebuilt; a type other than 0 or 1 rebuilds nothing.
						AddressBookApplicationBuilder.getAddressbookSingleton(mNewLanteto.getApplicationContext()).deleteEntry(entry, false);
						// entry type 1 = favorite, 0 = history
						if (entry.getType() == 1) {
							notifyListContentChanged(true, false, false);
						} else if (entry.getType() == 0) {
							notifyListContentChanged(false, true, false);
						}
						break;
					}
				}
			};
			// One listener handles both buttons: negative only dismisses the dialog, positive
			// dismisses it and then deletes the entry.
			Dialog.showQuestionalMessageDialog(R.string.LastEntriesDeleteEntryDialogTitle,
					R.string.LastEntriesDeleteEntryDialogMessage, 
					R.string.LastEntriesClearDialogPositiveButton,
					R.string.LastEntriesClearDialogNegativeButton,
					mNewLanteto, dialogClickListener);
		}
	}
}
