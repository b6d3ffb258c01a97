#!/usr/bin/env bash
# Does what the Android build plugin would: puts the AARs' classes on the class path, merges the
# manifests, and links the AARs' resources and src/main/res with aapt2. The first commit's R.java
# stays the app's R: its values are handed to aapt2 as stable ids, and aapt2's own R for the app
# package is dropped. Arguments: the app package, then the plugin class path (manifest merger).
set -euo pipefail
pkg=$1 cp=$2
t=target a=target/aapt gen=target/generated-sources/aapt
rm -rf "$a" "$gen" "$t/aar/x"
mkdir -p "$a" "$gen" "$t/classes" "$t/test-classes"

libs=() zips=() pkgs=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in "$t"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar) x=$t/aar/x/$name
    mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null
    done
    [ $scope = test ] && continue
    libs+=("$x/AndroidManifest.xml")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      aapt2 compile --dir "$x/res" -o "$a/$name.zip"
      zips+=(-R "$a/$name.zip")
    fi
  done
done

aapt2 compile --dir src/main/res -o "$a/app.zip"
java -cp "$cp" com.android.manifmerger.Merger --main src/main/AndroidManifest.xml \
  --libs "$(IFS=:; echo "${libs[*]}")" --remove-tools-declarations \
  --property PACKAGE="$pkg" --out "$a/AndroidManifest.xml"

rjava=src/main/java/${pkg//.//}/R.java
awk -v p="$pkg" '/static final class/ {type=$5}
  /static final int/ {n=$5; if (type=="style") gsub("_", ".", n); print p ":" type "/" n " = " $7}' "$rjava" \
  | tr -d ';' > "$a/stable-ids.txt"

aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest "$a/AndroidManifest.xml" \
  "${zips[@]}" -R "$a/app.zip" --auto-add-overlay --warn-manifest-validation \
  --java "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --stable-ids "$a/stable-ids.txt" \
  --output-text-symbols "$a/R.txt" -o "$a/resources.ap_"
rm "$gen/${pkg//.//}/R.java"

# Every constant of R.java that the linked resources hold must keep its value.
awk 'NR==FNR {if ($1=="int") v[$2 "/" $3]=$4; next}
  /static final class/ {type=$5}
  /static final int/ {n=$5; gsub(";", "", $7); if ((type "/" n) in v && v[type "/" n] != $7) {print "R." type "." n " is " v[type "/" n] " in R.txt"; bad=1}}
  END {exit bad}' "$a/R.txt" "$rjava"
