// The sources screen's dialog for one source (lf2.f; ComposeContentFunction kind 2 restarts it), written from that call.
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrevio.full.R

/** The state the sources screen hands to the dialog with its source (the call reads none of it). */
class am1

/** The source's name over its three actions (edit, sync now, remove); Back closes it. */
@Composable
fun SourceDialog(source: SessionRecord, onDismiss: la1, onEdit: la1, onSync: la1, onRemove: la1) {
    BackHandler { onDismiss.a() }
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
        Surface(shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surface) {
            Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(source.name, style = MaterialTheme.typography.titleMedium)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    TextButton(onClick = { onEdit.a() }) { Text(stringResource(R.string.source_edit)) }
                    TextButton(onClick = { onSync.a() }) { Text(stringResource(R.string.sync_now)) }
                    TextButton(onClick = { onRemove.a() }) { Text(stringResource(R.string.source_remove)) }
                }
            }
        }
    }
}
