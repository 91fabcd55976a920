package norlatia.mad.developers.com.notepad.RingTones;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import norlatia.mad.developers.com.notepad.R;

/**
 * Lists the reminder ring tones. The rows are inflated here, and RingToneHolder finishes this
 * activity after a tone is chosen.
 */
public class RingTones extends AppCompatActivity {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ring_tones);
        getSupportActionBar().setTitle("Ring Tones");
        recyclerView = (RecyclerView) findViewById(R.id.recylerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        RingToneAdapter adapter = new RingToneAdapter();
        recyclerView.setAdapter(adapter);
    }
}
