/*
 * Shows a race's entries and runs the subscription purchase that unlocks them. The static raceType
 * decides what the list shows: at 7 every row is shown in full and the buy button is hidden, and
 * otherwise rows from position 2 are blurred. Tapping a blurred row, or confirming the buy dialog,
 * calls startBilling. That builds billingClient, connects it and launches the a_week subs item.
 * The result returns to a(int, List<h>), which sets raceType to 7 and may reopen
 * YarisParogramiActivity with the same raceData.
 */
package zalrirel.atyartahminleri.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.billingclient.api.b;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import zalrirel.atyartahminleri.ContentLogger;
import zalrirel.atyartahminleri.R;
import zalrirel.atyartahminleri.RaceDateHelper;
import zalrirel.atyartahminleri.Refreshable;
import zalrirel.atyartahminleri.YarisParogramiActivity;
import zalrirel.atyartahminleri.adapter.RaceHorseAdapter;

public class KosuListFragments extends Fragment implements i, Refreshable
{

    ListView listView;
    /**
     * It is static, so an unlock made from one page applies to every page and to fragment
     * instances created later in the process.
     */
    public static int raceType;
     Button buyButton;
    RaceDateHelper scheduleLoader = new RaceDateHelper();

    /**
     * Rebuilt on each startBilling call. launchPurchase runs only from the callbacks registered
     * there, so the field is set by then.
     */
    private b billingClient;

    private void launchPurchase(String sku)
    {

        // The flow parameters are built from the sku and the "subs" type. Any exception from
        // launching is only printed.
        e flowParams = e.h().a(sku).b("subs").a();
        try
        {
            billingClient.a(getActivity(), flowParams);
        }
        catch (Exception e)
        {
            System.out.println("hatalar  " + e);
        }
    }

    private void showSubscriptionDialog()
    {
        AlertDialog.Builder alert = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            alert = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
        }
        else
        {
            alert = new AlertDialog.Builder(getActivity());
        }

        alert.setTitle("Ganyan AI");
        alert.setMessage("1 Hafta Boyunca Bütün Özellikleri Kullanmak İstermisiniz?");
        // Yes starts billing. No has an empty listener, so the dialog just closes.
        alert.setPositiveButton("Evet", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                startBilling();
            }

        });
        alert.setNegativeButton("Hayır", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
            }
        });
        alert.setIcon(R.drawable.logo_ganyan).show();
    }


    private void handleCancel()
    {

    }


    private void loadTodaySchedule()
    {


        Date dt = new Date();
        // Today's date as eight digits (year, month, day) is passed to saveDate along with the
        // activity.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String dateString = format.format(dt);

        scheduleLoader.saveDate(dateString, getActivity());
        System.out.println("deneme kodu activity vaz  " + dateString);
        raceType = 7;
    }

    @Override
    public void refresh()
    {
        if (YarisParogramiActivity.races != null)
        {

            // A new adapter is built on each refresh so it picks up the current raceType. Building
            // it also rewrites YarisParogramiActivity.races with the same list.
            RaceHorseAdapter adapter = new RaceHorseAdapter(getActivity(), YarisParogramiActivity.races, KosuListFragments.raceType);
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);

        }
        else
        {

            try
            {
                System.out.println("size null " + YarisParogramiActivity.races.size());
            }
            catch (Exception e)
            {
                System.out.println("size null " + e);
            }
        }
    }


    @Override
    public void a(int responseCode, List<h> purchases)
    {
        // Code 0 also needs a non-null list. A 0 with a null list matches none of the named codes
        // and reaches the last branch.
        if (responseCode == 0 && purchases != null)
        {
            System.out.println("deneme kodu activity  " + responseCode + "7");

            new ContentLogger(getActivity(), "Satın Alınma Başarılı").logSelection();
            // The unlock is recorded before any per-purchase callback runs, so the list unlocks
            // even if none of those callbacks reports 0.
            KosuListFragments.raceType = 7;

            loadTodaySchedule();
            for (h purchase : purchases)
            {
                // Each purchase's a() value is passed on with its own callback, and every callback
                // that reports 0 starts a new YarisParogramiActivity.
                billingClient.a(purchase.a(), new f()
                {
                    @Override
                    public void a(int responseCode, String purchaseToken)
                    {
                        if (responseCode == 0)
                        {

                            Intent i = new Intent(getActivity(), YarisParogramiActivity.class);
                            // The raceData extra is copied from the host activity's intent, so the
                            // new screen receives the same race data.
                            i.putExtra("raceData", getActivity().getIntent().getStringExtra("raceData"));
                            startActivity(i);
                        }
                    }
                });
            }
        }
        else if (responseCode == 1)
        {
            new ContentLogger(getActivity(), "Satın Almaktan vazgeçti").logSelection();
            handleCancel();

            System.out.println("deneme kodu activity vaz  " + responseCode + "7");

        }
        else if (responseCode == 7)
        {
            // Code 7 also unlocks, but nothing is reopened. The new value shows at the next
            // onResume refresh.
            KosuListFragments.raceType = 7;
            new ContentLogger(getActivity(), "Satın Alınma Zaten Mevcut").logSelection();

        }
        else
        {
            handleCancel();
        }
    }

    public void startBilling()
    {
        // A new client is built, and this fragment registered on it, on every call.
        billingClient = b.a(getActivity()).a(this).a();

        billingClient.a(new d()
        {
            @Override
            public void a(int billingResponse)
            {

                // Codes 0 and 7 skip the toast. Every code still goes on to launch the purchase.
                if (billingResponse == 0 ||
                        billingResponse == 7)
                {
                }
                else
                {
                    Toast.makeText(getActivity(), "Ödeme sistemi için google play hesabını kontrol ediniz", Toast.LENGTH_SHORT).show();
                }
                launchPurchase("a_week");

            }

            @Override
            public void a()
            {
                // This callback also launches the purchase, then shows its toast.
                launchPurchase("a_week");

                Toast.makeText(getActivity(), "Ödeme sistemi şuanda geçerli değil", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.activity_main, container, false);
        listView = (ListView) v.findViewById(R.id.listView1);
        buyButton = (Button) v.findViewById(R.id.button);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
            {
                // Only blurred rows (positions 2 and up) start billing, and only while raceType is
                // not 7. Taps on the first two rows do nothing.
                if (position > 1 && raceType != 7)
                {
                    startBilling();
                }
            }
        });

        // The button is hidden at creation when already unlocked. The click handler also hides it
        // if raceType became 7 afterwards.
        if (raceType == 7)
        {
            buyButton.setVisibility(View.GONE);
        }
        buyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (raceType != 7)
                {
                    showSubscriptionDialog();
                }
                else
                {
                    buyButton.setVisibility(View.GONE);
                }
            }
        });

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Only a page whose user-visible hint is set refreshes here; the other pages keep their
        // current adapter.
        if (getUserVisibleHint())
        {
            refresh();
        }
        // Rechecked on every resume, because a purchase callback may have set raceType to 7 while
        // this fragment was paused.
        if (KosuListFragments.raceType == 7)
        {
            buyButton.setVisibility(View.GONE);
        }
    }
}
