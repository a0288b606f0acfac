/*
 * Shows the saved chat history as a list, saves pending chat items, and exports chats to a PDF.
 * onCreate checks each required child view of the inflated layout and wraps them in a binding. It
 * then sets up the adapter, repository, database, listeners, ad and a connectivity observer. On
 * every resume the activity observes the database's chat LiveData and passes each emission to
 * loadData. loadData pairs chats with day header rows, sorts them, adds a "Pin Items" header when
 * pinned chats exist, drops headers left with only pinned chats, and fills the adapter. binding,
 * adapter and database are set in onCreate, which must run before onResume or loadData use them.
 */
package com.ai.chatbot.image.generator.chatscreen.Multichats

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings

import ads.AdCallback

import app.chat.ChatAdapter
import app.chat.ChatsModels
import app.chat.model.ChatEntity
import app.chat.model.ChatErrorModel
import app.chat.sync.saveLiveChatCoroutine
import app.chat.sync.saveSingleChatCoroutine
import app.chat.sync.syncChats
import app.chat.sync.SearchPromptWatcher
import app.chat3.ChatRepository
import app.chatbot.stream.ActionDispatcher
import app.task.DispatchTask
import app.ui.ClickListener
import app.ui.loading.ObservingActivity
import app.ui.loading.PreferencesStore
import app.util.DispatchAdapter

import app.chat.model.ChatHistoryModel

import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.belnelio.network.model.ChatgptTitlesResponse
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.quadevex.mainadsmodule.native_banner_ad.LargeNativeBannerAd
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter

import databinding.FragmentBinding

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import language.Language_Check

import sorting.ChatItemComparator

class ChatScreenAcitivty : ObservingActivity() {
    companion object {
        const val INITIAL_POSITION = 0

        @JvmStatic
        fun processCurrentItem(activity: ChatScreenAcitivty, dataModelList: List<ChatErrorModel>) {
            // The walk stops when currentIndex reaches the list size and resets it to
            // INITIAL_POSITION, so the next call starts again from the first item. With 3 items,
            // calls run at index 0, 1 and 2, and the call at 3 resets the index to 0.
            if (activity.currentIndex < dataModelList.size) {
                val currentItem = dataModelList[activity.currentIndex]
                // Items with chatId -1 and a real title go to saveLiveChatCoroutine (a new chat).
                // All others, including the "empty" title marker, go to saveSingleChatCoroutine.
                if (currentItem.chatId == -1 && currentItem.title != "empty") {
                    activity.lifecycleScope.async(Dispatchers.IO) { saveLiveChatCoroutine(activity, currentItem) }
                } else {
                    activity.lifecycleScope.launch(Dispatchers.IO) { saveSingleChatCoroutine(activity, currentItem) }
                }
                // The next item is launched for every in-range item, whichever branch ran above.
                // Both run on IO with no ordering between them.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // The increment runs inside the new coroutine, so the recursive call reads the
                    // advanced index.
                    activity.currentIndex++
                    processCurrentItem(activity, dataModelList)
                }
            } else {
                // Reset
                activity.currentIndex = INITIAL_POSITION
            }
        }

        @JvmStatic
        fun savePdf(acitivty: ChatScreenAcitivty, pdfData: List<ChatEntity>) {
            val document = Document()
            val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // The current time in milliseconds makes each export's name differ from earlier ones,
            // for example test followed by that millisecond count.
            val pdfFileName = "test${System.currentTimeMillis()}.pdf"
            val pdfFile = File(downloadDir, pdfFileName)
            // Both storage permissions are checked only below API 33; from API 33 on, the write is
            // tried straight away.
            if (Build.VERSION.SDK_INT < 33) {
                val readPermission = ContextCompat.checkSelfPermission(acitivty, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                val writePermission = ContextCompat.checkSelfPermission(acitivty, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                if (!(readPermission && writePermission) && Build.VERSION.SDK_INT < 33) {

                    // When the system reports that a rationale should be shown, a custom dialog
                    // comes first and its okay text starts the request. Otherwise both permissions
                    // are requested at once, with request code 101.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(acitivty, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        val dialog = Dialog(acitivty)
                        dialog.setCancelable(true)
                        dialog.setContentView(R.layout.permission_dialogue)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // The dialog can be closed with back but not by touching outside it.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                        val img = dialog.findViewById<ImageView>(R.id.cross)
                        val textView = dialog.findViewById<TextView>(R.id.okayTv)

                        textView.setOnClickListener {
                            // on contine clicked
                            dialog.dismiss()


                            ActivityCompat.requestPermissions(
                                acitivty,
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ), 101
                            )


                        }


                        // The cross only closes the dialog and requests nothing.
                        img.setOnClickListener {
                            dialog.dismiss()
                        }

                    } else {
                        ActivityCompat.requestPermissions(
                            acitivty,
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), 101
                        )
                    }

                    // This call writes nothing while either permission is missing; the permission
                    // result arrives later, so writing has to be started again once the
                    // permissions are granted.
                    return
                }
            }

            // The stream is declared outside the try so the catch block can close it.
            var outputStream: FileOutputStream? = null
            try {
                // Create a PdfWriter instance to write to the desired file location
                outputStream = FileOutputStream(pdfFile)
                // getInstance ties the document to the stream; open() has to follow it, and
                // close() finishes writing the PDF.
                PdfWriter.getInstance(document, outputStream)

                // Open the document for writing
                document.open()
                pdfData.forEach {
                    // Each message becomes one paragraph, with the question on the first line and
                    // the answer below it.
                    document.add(Paragraph("${it.question}\n${it.response}"))
                }
                // Close the document
                document.close()

                // Notify the user that the PDF file has been saved
                Toast.makeText(acitivty, "Pdf file is saved", Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                // runCatching keeps a failing close from hiding the original error and its toast.
                runCatching { outputStream?.close() }
                // Notify the user that there was an error saving the PDF file
                Toast.makeText(acitivty, "Failed to save pdf file: ${e.message}", Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Repository made in onCreate with this activity and 0.
     */
    lateinit var chatgptRepo: ChatRepository

    lateinit var database: ChatDatabase

    lateinit var helper: PreferencesStore

    var timeStampLong = 0L

    /**
     * Position of processCurrentItem in its list; its coroutines share it, and it goes back to 0
     * when the walk ends.
     */
    var currentIndex = 0

    /**
     * allChats gets one row per chat, headers one header row per chat, and displayList the merged
     * list handed to the adapter; all three are cleared at the start of each load.
     */
    private val allChats = ArrayList<ChatsModels>()
    private val headers = ArrayList<ChatsModels>()
    private val displayList = ArrayList<ChatsModels>()
    lateinit var adapter: ChatAdapter
    lateinit var binding: FragmentBinding

    /**
     * Rebuilds the whole list from scratch on each call: it clears the three lists, converts each
     * history entry, merges, sorts, handles pins and replaces the adapter's items.
     */
    fun loadData(list: List<ChatHistoryModel>, showLogs: Boolean) {
        displayList.clear()
        allChats.clear()
        headers.clear()

        list.forEach {

            val titleRes = it.chatTitle
            Log.d("title_res", titleRes)
            val messageRes = it.ChatDescription
            Log.d("title_res", messageRes)

            val timestampRes = it.date_time
            Log.d("title_res", timestampRes)
            Log.d("LoadDataList", timestampRes)
            val item = ChatsModels(isdatamodel = false)
            val header = ChatsModels(isdatamodel = true)
            // date_time is split on spaces: the part before the first space becomes the day and
            // the part after it becomes the time. A value "D T" gives day "D" and time "T"; a
            // value with no space has no second part, and indexing [1] throws.
            val day = timestampRes.split(" ")[0]
            val time = timestampRes.split(" ")[1]
            item.id = it.id
            item.date = day.trim()
            item.title = titleRes
            item.description = messageRes
            item.pin = it.pin
            item.time = time
            if (!header.date.contains(day)) {
                header.date = day
                header.pin = "-1"
                headers.add(header)
            }
            allChats.add(item)

        }

        // Create a final list combining headers and chat items
        headers.distinct().forEach { header ->
            displayList.add(header)
            val matchingChats = ArrayList<ChatsModels>()
            for (chat in allChats.distinct()) {
                Log.d("dbData", header.date.toString())
                Log.d("dbData", chat.date.toString())

                if (header.date == chat.date) {
                    displayList.add(chat)
                    matchingChats.add(chat)
                }

            }
            if (matchingChats.isEmpty()) {
                displayList.remove(header)
                matchingChats.clear()
            }

        }

        ArrayList<ChatsModels>()
        // The final order comes from ChatItemComparator, applied after the headers and chats are
        // merged.
        displayList.sortWith(ChatItemComparator(10))
        ArrayList<ChatsModels>()

        if (displayList.size > 0) {
            if (!displayList.isEmpty()) {
                // A pin value of "1" marks a pinned chat. The "Pin Items" header is inserted at
                // index 0 after sorting, so it stays first.
                if (displayList.any { chat -> chat.pin == "1" }) {
                    displayList.add(0, ChatsModels(isdatamodel = true, date = "Pin Items"))
                }
            }

        }
        // Holds the date of each pinned row, one entry per pinned row, so a day with two pinned
        // chats appears twice.
        val sortedDataPin = ArrayList<String>()

        if (!displayList.isEmpty()) {
            if (displayList.any { it.pin == "1" }) {

                displayList.forEachIndexed { index, value ->
                    if (value.pin == "1") {
                        sortedDataPin.add(value.date)
                    }


                }

            }
        }
        Log.d("sortedDataPin", "loadData:${sortedDataPin.size} ")
        sortedDataPin.forEach { value ->
            if (!displayList.isEmpty()) {
                var isFound = false
                for (changeList in displayList) {
                    // A day keeps its header only if it still has an unpinned chat row, meaning
                    // pin "0" on a row that is not a header. Day D with one chat at "1" and one at
                    // "0" keeps its header.
                    if (changeList.date == value && changeList.pin == "0" && !changeList.isdatamodel) {
                        isFound = true
                        break
                    }
                }
                if (!isFound) {
                    // A day whose chats are all pinned loses its day header; its chats stay under
                    // "Pin Items".
                    displayList.removeIf { item -> item.date == value && item.isdatamodel }
                }
            }
        }



        // The "No Chat Found" row is added only when the source list is empty and showLogs is
        // true; onResume always passes true.
        if (list.isEmpty() && showLogs) {
            displayList.add(ChatsModels(isdatamodel = true, date = "No Chat Found"))
        }

        // The adapter's items are replaced in full and the adapter is set on the recycler view
        // again on every load.
        adapter.items.clear()
        adapter.items.addAll(displayList)
        binding.recyclerView.setAdapter(adapter)
        adapter.itemClicklistener = com.bumptech.glide.ActivityCallbacks(this)


    }

    /**
     * A failed title fetch: "401" (expired session) asks the user to sign in again.
     */
    fun showErrorDialog(response: ChatgptTitlesResponse) {
        // Passes the response and this activity to DispatchTask and runs it straight away.
        DispatchTask(23, response, this).run()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and its root is cast to LinearLayout for the
        // binding.
        val view = layoutInflater.inflate(R.layout.activity_chat_screen, null, false)
        val layout = view as LinearLayout
        // id of the required child view that is checked next
        var missingId = R.id.backButton
        val button: ImageButton? = ViewBindings.findChildViewById(view, R.id.backButton)
        if (button != null) {
            missingId = R.id.historyNativeAd
            val ad: LargeNativeBannerAd? = ViewBindings.findChildViewById(view, R.id.historyNativeAd)
            if (ad != null) {
                missingId = R.id.historyCard
                val cardView: CardView? = ViewBindings.findChildViewById(view, R.id.historyCard)
                if (cardView != null) {
                    missingId = R.id.historyRecyclerView
                    val recyclerView: SwipeRecyclerView? = ViewBindings.findChildViewById(view, R.id.historyRecyclerView)
                    if (recyclerView != null) {
                        missingId = R.id.chatProgress
                        val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.chatProgress)
                        if (progressBar != null) {
                            missingId = R.id.searchInput
                            val input: EditText? = ViewBindings.findChildViewById(view, R.id.searchInput)
                            if (input != null) {
                                missingId = R.id.clearButton
                                // clearButton and inputContainer are only checked for presence and
                                // are not passed to the binding.
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.clearButton) != null) {
                                    missingId = R.id.inputContainer
                                    if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.inputContainer) != null) {
                                        binding = FragmentBinding(layout, layout, button, ad, cardView, recyclerView, progressBar, input, 6)
                                        setContentView(binding.rootLayout)
                                        // From API 34 the window draws behind the system bars, and
                                        // insets go to the DispatchAdapter listener on the root
                                        // layout.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                            WindowCompat.setDecorFitsSystemWindows(window, false)
                                            ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, DispatchAdapter(8))
                                        }

                                        Language_Check.applyLanguage(this)
                                        adapter = ChatAdapter(lifecycleScope)
                                        helper = PreferencesStore(this)
                                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                            .hideSoftInputFromWindow(binding.input.windowToken, 2)
                                        binding.input.requestFocusFromTouch()
                                        chatgptRepo = ChatRepository(this, 0)
                                        // database must be set here before onResume first reads
                                        // the lazy chats property.
                                        database = ChatDatabase.getChatDatabase(this)

                                        binding.recyclerView.layoutManager = LinearLayoutManager(this)
                                        // syncChats runs in a standalone IO scope that is not tied
                                        // to the activity's lifecycle.
                                        CoroutineScope(Dispatchers.IO).launch { syncChats() }
                                        binding.actionButton.setOnClickListener(ClickListener(this, 5))
                                        binding.input.addTextChangedListener(SearchPromptWatcher(this, 0))
                                        // The native ad is set up and loaded only on a fresh
                                        // start, not when the activity is recreated from saved
                                        // state.
                                        if (savedInstanceState == null) {
                                            binding.nativeAd.setCallBack(AdCallback(this, 9))
                                            binding.nativeAd.loadAd("chat_history_screen", this)
                                        }
                                        observeConnectivity()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // The progress bar is shown before the observer delivers data.
        binding.progressBar.visibility = View.VISIBLE
        // One LiveData, observed again on each resume so the list reloads; the earlier observer
        // is removed first, or every resume would add one more.
        chats.removeObservers(this)
        chats.observe(this) { chats ->
            Log.d("updated_res", "onResume: ")
            loadData(chats, true)
        }
    }

    /**
     * lazy delays the DAO query until first use in onResume, after onCreate has set database; the
     * same LiveData is then reused on every resume.
     */
    private val chats by lazy { database.chatDao().getAllChats() }

    /**
     * Called once from onCreate, so one connectivity observer replays the failed chats.
     */
    private fun observeConnectivity() {
        // The observer is set up only when a base context is present.
        val baseContext = baseContext
        if (baseContext != null) {
            val dataStore = ChatRepository(baseContext, 2)
            LinkedHashMap<Any, Any>()
            LinkedHashSet<Any>()
            // The homeAd flow is turned into LiveData and observed with this activity as owner, so
            // delivery stops when the activity is destroyed.
            dataStore.homeAd.asLiveData().observe(this, Observer(ActionDispatcher(1, baseContext, this)))
        }

    }
    /**
     * Only delegates to the default back behaviour.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
