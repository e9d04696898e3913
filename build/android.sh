#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied, puts their
# classes on the class paths, runs Debian's aapt over the app's and the libraries' resources, and
# writes the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/android" "$t/test-config/com/android/tools"
material=() appcompat=() rest=() packages=()
for scope in main test; do
	out=$t/classes
	[ $scope = test ] && out=$t/test-classes
	for aar in "$t/aar-$scope"/*.aar; do
		[ -e "$aar" ] || continue
		d=$t/aar/$(basename "$aar" .aar)
		mkdir -p "$d"
		(cd "$d" && jar xf "$aar")
		[ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$d/classes.jar")
		[ $scope = main ] || continue
		[ -d "$d/res" ] || continue
		case $(basename "$d") in
			material-*) material+=(-S "$d/res") ;;
			appcompat-*) appcompat+=(-S "$d/res") ;;
			*) rest+=(-S "$d/res") ;;
		esac
		if [ -s "$d/R.txt" ]; then
			packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
		fi
	done
done
# The app first (the first -S wins), then material, appcompat, appcompat-resources, the others.
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${material[@]}" "${appcompat[@]}" "${rest[@]}" \
	-A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
	-J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/android/resources.ap_"
cat > "$t/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/android/resources.ap_
android_custom_package=com.meldetro.datetips6
EOF
