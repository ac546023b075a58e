package app.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Activity that starts the in-app purchase connector. */
public abstract class BaseCompatActivity extends AppCompatActivity {
}
