/*
 * Sign-in screen: a click saves the typed name and email in the login_detail preferences, then
 * starts DatabaseConnection with the name alone.
 */
package com.zalsanor.nihit.googlesignin;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * The launcher: Sign in keeps the name and email in the login_detail preferences, where comments
 * read them, and checks the name with DatabaseConnection.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final EditText user_name = findViewById(R.id.user_name);
        final EditText user_email = findViewById(R.id.user_email);
        findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = user_name.getText().toString();
                // Both values are saved before the name is checked, so an unknown name still
                // overwrites what an earlier sign-in stored. apply updates the in-memory
                // preferences at once and writes the file later.
                getSharedPreferences("login_detail", Context.MODE_PRIVATE).edit()
                        .putString("name", name)
                        .putString("email", user_email.getText().toString())
                        .apply();
                new DatabaseConnection(MainActivity.this).execute(name);
            }
        });
    }
}
