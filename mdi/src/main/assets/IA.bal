# IA.bal in the text form that the B4A stand-in reads (see ActivityWrapper):
# kind name parent left top width height [text], sizes in dip
Panel panel1 activity 0 30 320 390
EditText edittext1 panel1 0 0 320 335
EditText edittext2 panel1 0 0 320 335
Button button2 panel1 75 345 170 38 close
Label label10 activity 0 0 0 0
ScrollView scrollview1 activity 0 0 0 0
Button button1 activity 10 195 90 40 ps
Button button4 activity 115 195 90 40 df
Button button3 activity 220 195 90 40 exit
