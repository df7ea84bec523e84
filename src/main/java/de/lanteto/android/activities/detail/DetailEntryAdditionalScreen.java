/*
 * Builds the additional-information tab of the detail view: the constructor inflates a base layout
 * and appends one view per media field of the detail entry into its detailviewdata container.
 * createMediaField chooses a layout from the field's numeric type string and reads the field's
 * flat data list with a stride that depends on the type, such as pairs of link text and URL or
 * groups of five for weekday hours. Link views send their clicks back through onClick to the Link
 * itself. The CustomTab getters hand the base view, thumb icons and tab label to the tab host.
 */
package de.lanteto.android.activities.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.lanteto.android.R;
import de.lanteto.android.activities.CustomTab;
import de.lanteto.android.domain.DataDetailEntry;
import de.lanteto.android.domain.DataDetailEntryMediaField;
import de.lanteto.android.views.Link;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Represents the visible content for additional information
 */
public class DetailEntryAdditionalScreen implements View.OnClickListener, CustomTab
{
   /**
    * Resources and label passed to the tab host through the CustomTab getters.
    */
   private static final Integer LAYOUT_ADDITIONAL_INFO = R.layout.detail_additional;
   private static final Integer THUMB_ADDITIONAL_ACTIVE_RES_ID = R.drawable.android_info_white;
   private static final Integer THUMB_ADDITIONAL_INACTIVE_RES_ID = R.drawable.android_info_grey;
   private static final String LABEL_ADDITIONAL = "Zusatzinfo";

   /**
    * Values of a media field's type string after Integer.parseInt; any other value goes to the
    * default case in createMediaField.
    */
   private static final int MEDIA_SIMPLE_TEXT = 0;
   private static final int MEDIA_SIMPLE_LIST = 1;
   private static final int MEDIA_LIST_OF_LINKS = 2;
   private static final int MEDIA_CARD_LIST = 3;
   private static final int MEDIA_OPENING_HOURS_TYPE_1 = 4;
   private static final int MEDIA_OPENING_HOURS_TYPE_2 = 5;
   private static final int MEDIA_OPENING_HOURS_TYPE_3 = 6;
   private static final int MEDIA_ADDITIONAL_TEXT_TYPE_1 = 7;
   private static final int MEDIA_ADDITIONAL_TEXT_TYPE_2 = 8;

   private View mBaseView;
   private DetailActivity mDetailActivity;
   private DataDetailEntry mDetailEntry;

   public DetailEntryAdditionalScreen(final DetailActivity detailActivity, final DataDetailEntry detailEntry)
   {
      mDetailActivity = detailActivity;
      mDetailEntry = detailEntry;
      // Inflate the base view that holds the media fields
      final LayoutInflater inflater = (LayoutInflater) mDetailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      mBaseView = inflater.inflate(LAYOUT_ADDITIONAL_INFO, null);

      // Fields are added in list order; an empty list leaves the container empty.
      final ArrayList<DataDetailEntryMediaField> mediaEntryFields = mDetailEntry.getMediaEntryFields();

      for (final DataDetailEntryMediaField field : mediaEntryFields)
      {
         final View v = createMediaField(field);
         final LinearLayout linearLayout = (LinearLayout) mBaseView.findViewById(R.id.detailviewdata);
         linearLayout.addView(v);
      }
   }

   public View getBaseLayout()
   {
      return mBaseView;
   }

   public int getActiveThumbResId()
   {
      return THUMB_ADDITIONAL_ACTIVE_RES_ID;
   }

   public int getInactiveThumbResId()
   {
      return THUMB_ADDITIONAL_INACTIVE_RES_ID;
   }

   public String getTabLabel()
   {
      return LABEL_ADDITIONAL;
   }

   /**
    * Maps lowercase three-letter English day keys to German full names. Any other input, including
    * mixed case, is returned unchanged. For example, "wed" becomes "Mittwoch" and "Wed" stays
    * "Wed".
    */
   private String englishShortToGermanLongWeekday(final String englishShort)
   {
      String germanLong = englishShort;
      if (englishShort.equals("mon"))
      {
         germanLong = "Montag";
      }
      else if (englishShort.equals("tue"))
      {
         germanLong = "Dienstag";
      }
      else if (englishShort.equals("wed"))
      {
         germanLong = "Mittwoch";
      }
      else if (englishShort.equals("thu"))
      {
         germanLong = "Donnerstag";
      }
      else if (englishShort.equals("fri"))
      {
         germanLong = "Freitag";
      }
      else if (englishShort.equals("sat"))
      {
         germanLong = "Samstag";
      }
      else if (englishShort.equals("sun"))
      {
         germanLong = "Sonntag";
      }
      return germanLong;
   }

   /**
    * Normalises a time to HH:mm, so "9:5" parses and is formatted as "09:05". Null or empty input
    * is returned as is, and text that cannot be parsed throws ParseException.
    */
   private String formatTimeString(final String t) throws ParseException
   {
      final SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
      String returnString;
      if (t == null || t.length() == 0)
      {
         returnString = t;
      }
      else
      {
         returnString = sd.format(sd.parse(t));
      }
      return returnString;
   }

   private View createMediaField(final DataDetailEntryMediaField field)
   {
      final View v = View.inflate(mDetailActivity, R.layout.datafield, null);
      final TextView header = (TextView) v.findViewById(R.id.dataFieldHeader);
      header.setText(field.getLabel());
      final LinearLayout content = (LinearLayout) v.findViewById(R.id.dataFieldContent);
      String contentString = "";
      String linkTextString, urlString, freetextString;
      // The type string must parse as an int; otherwise NumberFormatException propagates out of
      // the constructor.
      switch (Integer.parseInt(field.getType()))
      {
      // Plain text and type-1 text show only the first data value.
      case MEDIA_SIMPLE_TEXT:
      case MEDIA_ADDITIONAL_TEXT_TYPE_1:
         freetextString = field.getData().get(0);
         final TextView freetext = new TextView(mDetailActivity);
         freetext.setLineSpacing(3, 1);
         freetext.setText(freetextString);
         content.addView(freetext);
         break;
      // Type-2 text gives each value its own TextView.
      case MEDIA_ADDITIONAL_TEXT_TYPE_2:

         for (final String value : field.getData())
         {
            final TextView textBody = new TextView(mDetailActivity);
            textBody.setText(value);
            textBody.setLineSpacing(3, 1);
            content.addView(textBody);
         }

         break;
      case MEDIA_LIST_OF_LINKS:
         // Data alternates link text and URL, and integer division drops an odd trailing value.
         // For example, 5 values give 2 links, from indexes 0-1 and 2-3.
         for (int i = 0; i < field.getData().size() / 2; i++)
         {
            linkTextString = field.getData().get(2 * i);
            urlString = field.getData().get(2 * i + 1);
            final Link link = new Link(mDetailActivity, linkTextString, urlString);
            link.setLineSpacing(3, 1);
            content.addView(link);
            link.setOnClickListener(this);
         }
         break;
      case MEDIA_CARD_LIST:
         // Also read as pairs, but only the even-index label of each pair is shown; the second
         // value of each pair is skipped.
         for (int i = 0; i < field.getData().size() / 2; i++)
         {
            final String labelString = field.getData().get(2 * i);
            final TextView label = new TextView(mDetailActivity);
            label.setText(labelString);
            label.setLineSpacing(3, 1);
            content.addView(label);
         }
         break;
      case MEDIA_OPENING_HOURS_TYPE_1:
         // The first seven values are read as one entry per day and empty ones are skipped. An
         // optional eighth value at index 7 is appended as a note.
         for (int i = 0; i < 7; i++)
         {
            freetextString = field.getData().get(i);
            if (freetextString.length() > 0)
            {
               final TextView freetext4 = new TextView(mDetailActivity);
               freetext4.setText(freetextString);
               freetext4.setLineSpacing(3, 1);
               content.addView(freetext4);
            }
         }
         if (field.getData().size() > 7)
         {
            if (field.getData().get(7).length() > 0)
            {
               final TextView extra = new TextView(mDetailActivity);
               extra.setText(field.getData().get(7));
               extra.setLineSpacing(3, 1);
               content.addView(extra);
            }
         }
         break;
      case MEDIA_OPENING_HOURS_TYPE_2:
         final TableLayout timeTable5 = new TableLayout(mDetailActivity);
         // Fourteen values are read as seven label/value pairs. A row is added only when the label
         // is non-empty, and its value cell keeps its inflated content when the value is empty.
         // Index 14, if present and non-empty, is a trailing note.
         for (int i = 0; i < 7; i++)
         {
            final String sublabelString = field.getData().get(2 * i);
            if (sublabelString.length() > 0)
            {
               final TableRow row = (TableRow) View.inflate(mDetailActivity, R.layout.datafield_content_o2, null);
               final TextView sublabel = (TextView) row.findViewById(R.id.o2Sublabel);
               sublabel.setText(sublabelString + ":");
               sublabel.setLineSpacing(3, 1);
               final String valueString = field.getData().get(2 * i + 1);
               if (valueString.length() > 0)
               {
                  final TextView value = (TextView) row.findViewById(R.id.o2Value);
                  value.setText(valueString);
                  value.setLineSpacing(3, 1);
               }
               timeTable5.addView(row);
            }
         }
         content.addView(timeTable5);
         if (field.getData().size() > 14)
         {
            if (field.getData().get(14).length() > 0)
            {
               final TextView extra = new TextView(mDetailActivity);
               extra.setText(field.getData().get(14));
               extra.setLineSpacing(3, 1);
               content.addView(extra);
            }
         }
         break;
      case MEDIA_OPENING_HOURS_TYPE_3:
         final TableLayout timeTable = new TableLayout(mDetailActivity);
         // Groups of five hold a day key and then two start/end time pairs. For example, for i = 1
         // the day is at index 5 and the times at 6-7 and 8-9. Seven groups fill indexes 0-34, so
         // index 35 is the optional note below.
         for (int i = 0; i < field.getData().size() / 5; i++)
         {
            String dayString = field.getData().get(5 * i);
            if (dayString.length() > 0)
            {
               dayString = englishShortToGermanLongWeekday(dayString);
               final TableRow row = (TableRow) View.inflate(mDetailActivity, R.layout.datafield_content_o3, null);
               final TextView day = (TextView) row.findViewById(R.id.o3Day);
               day.setLineSpacing(3, 1);
               day.setText(dayString + ":");
               String timeString = "";
               for (int j = 0; j < 2; j++)
               {
                  try
                  {
                     final String start = formatTimeString(field.getData().get(5 * i + 1 + j * 2));
                     final String end = formatTimeString(field.getData().get(5 * i + 1 + j * 2 + 1));

                     // A pair is shown only when both ends are non-empty, and the second pair is
                     // put on a new line.
                     if (start.length() > 0 && end.length() > 0)
                     {
                        if (j == 1)
                        {
                           timeString += "\n";
                        }
                        timeString += start + " Uhr - " + end + " Uhr";
                     }

                  }
                  catch (final ParseException e)
                  {
                     // A time that cannot be parsed drops only that pair; the row is still added
                     // with the text built so far.
                     e.printStackTrace();
                  }
               }
               final TextView times = (TextView) row.findViewById(R.id.o3Times);
               times.setText(timeString);
               times.setLineSpacing(3, 1);
               timeTable.addView(row);

            }
         }
         content.addView(timeTable);
         if (field.getData().size() > 35)
         {
            if (field.getData().get(35).length() > 0)
            {
               final TextView extra = new TextView(mDetailActivity);
               extra.setText(field.getData().get(35));
               extra.setLineSpacing(3, 1);
               content.addView(extra);
            }
         }
         break;
      default:
         // The fallback joins all values with line breaks, adding none after a blank value or
         // after the last one. For example, ["a", " ", "b"] gives "a\n b".
         int i = 0;

         for (final String value : field.getData())
         {
            contentString += value;
            i++;
            if (i < field.getData().size() && value.trim().length() > 0)
            {
               contentString += "\n";
            }
         }
         final TextView textBody = new TextView(mDetailActivity);
         textBody.setText(contentString);
         textBody.setLineSpacing(3, 1);
         content.addView(textBody);
         break;
      }
      return v;
   }

   public void onClick(final View v)
   {
      v.getId();
      // Only Link views react, and they are the only views given this listener in
      // createMediaField.
      if (v instanceof Link)
      {
         ((Link) v).handleClick();
      }
   }
}
